package welrevio.arsmagica.items;

import java.util.HashMap;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * A list of slot-by-slot recipes (see RecipeArsMagica), shared by the inscription table and the
 * essence refiner. Subclasses set RecipeList before adding to it.
 */
public class RecipesArsMagica
{
	/**
	 * Recipe to output.
	 */
	protected HashMap RecipeList;

	public void AddRecipe(ItemStack[] components, ItemStack output)
	{
		RecipeList.put(new RecipeArsMagica(components, output), output);
	}

	private RecipeArsMagica findRecipe(ItemStack[] grid)
	{
		for (Object recipe : RecipeList.keySet())
		{
			if (((RecipeArsMagica) recipe).matches(grid))
				return (RecipeArsMagica) recipe;
		}
		return null;
	}

	/**
	 * The output of the recipe the grid matches, or null. With a player given, a spell scroll is
	 * only made for a player who knows that spell (creative players know them all).
	 */
	public ItemStack GetResult(ItemStack[] grid, EntityPlayer player)
	{
		RecipeArsMagica recipe = findRecipe(grid);
		if (recipe == null)
			return null;
		ItemStack output = recipe.getOutput();
		if (player != null && output.func_77973_b() instanceof SpellScrollBase && !player.field_71075_bZ.field_75098_d
				&& !AMCore.proxy.ExtendedPropertiesFor(player).getKnownSpells().contains(output.field_77993_c))
			return null;
		return output;
	}

	/**
	 * Whether the grid holds something to work on: the output of the matching recipe, or null.
	 */
	public ItemStack getRecipeFuel(ItemStack[] grid, EntityPlayer player)
	{
		RecipeArsMagica recipe = findRecipe(grid);
		return recipe == null ? null : recipe.getOutput();
	}
}
