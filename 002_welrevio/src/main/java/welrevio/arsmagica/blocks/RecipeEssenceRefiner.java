/*
 * Recipe type for the essence refiner that adds nothing to RecipeArsMagica beyond its own
 * constructor.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.items.RecipeArsMagica;

import net.minecraft.item.ItemStack;

public class RecipeEssenceRefiner extends RecipeArsMagica 
{

	public RecipeEssenceRefiner(ItemStack[] craftingComponents, ItemStack output)
	{
		super(craftingComponents, output);
	}
}
