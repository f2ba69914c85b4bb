/*
 * Recipe type that passes its component stacks and output to RecipeArsMagica and adds nothing
 * else.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.items.RecipeArsMagica;

import net.minecraft.item.ItemStack;

public class InscriptionTableRecipe extends RecipeArsMagica {

	public InscriptionTableRecipe(ItemStack[] craftingComponents,
			ItemStack output) {
		super(craftingComponents, output);
	}
	

}
