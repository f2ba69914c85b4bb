/*
 * Abstract base for tile-entity blocks (BlockArchiveBookshelf extends it) with the same three
 * fixed answers as AMSpecialRenderBlock, except that the int override reports
 * ArsMagicaBlocksCommonProxy.blockRenderID.
 */
package welrevio.arsmagica.blocks;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;

public abstract class AMSpecialRenderBlockContainer extends BlockContainer {

	protected AMSpecialRenderBlockContainer(int par1, Material par2Material) {
		super(par1, par2Material);
	}

	@Override
	public boolean func_71886_c() {
		return false;
	}
	
	@Override
	public int func_71857_b() {
		return ArsMagicaBlocksCommonProxy.blockRenderID;
	}
	
	@Override
	public boolean func_71926_d() {
		return false;
	}
	
	
}
