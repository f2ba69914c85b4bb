/*
 * Crafting inventory for a ContainerEssenceRefiner that reports size 5 and the name "Extracting".
 * It returns false from func_94042_c and from func_94041_b for every slot and stack.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.CraftingArsMagica;
import welrevio.arsmagica.containers.ContainerEssenceRefiner;

import net.minecraft.item.ItemStack;

public class CraftingEssenceExtractor extends CraftingArsMagica {
	public CraftingEssenceExtractor(ContainerEssenceRefiner container){
		super(container);
	}
	@Override
	public int func_70302_i_() {
		return 5;
	}

	@Override
	public String func_70303_b() {
		return "Extracting";
	}

	@Override
	public boolean func_94042_c() {
		return false;
	}

	@Override
	public boolean func_94041_b(int par1, ItemStack par2ItemStack) {
		return false;
	}
	
}
