package welrevio.arsmagica.items;

import welrevio.arsmagica.AMCore;

import net.minecraft.item.ItemStack;

/**
 * One slot-by-slot recipe: component i must match grid slot i. A null component wants an empty
 * slot; damage AMCore.ANY_META (or below 0) on a component accepts any damage.
 */
public class RecipeArsMagica
{
	private ItemStack[] craftingComponents;
	private ItemStack output;

	public RecipeArsMagica(ItemStack[] craftingComponents, ItemStack output)
	{
		this.craftingComponents = craftingComponents;
		this.output = output;
	}

	public boolean matches(ItemStack[] grid)
	{
		if (grid.length != craftingComponents.length)
			return false;
		for (int i = 0; i < grid.length; ++i)
		{
			ItemStack wanted = craftingComponents[i];
			ItemStack found = grid[i];
			if (wanted == null || found == null)
			{
				if (wanted != found)
					return false;
				continue;
			}
			if (wanted.field_77993_c != found.field_77993_c)
				return false;
			int damage = wanted.func_77960_j();
			if (damage != AMCore.ANY_META && damage >= 0 && damage != found.func_77960_j())
				return false;
		}
		return true;
	}

	public ItemStack getOutput()
	{
		return output;
	}
}
