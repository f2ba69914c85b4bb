/*
 * Counterpart of AMSpecialRenderBlockContainer built on PoweredBlock. Both boolean overrides
 * return false and the int override returns ArsMagicaBlocksCommonProxy.blockRenderID, which the
 * client proxy sets.
 */
package welrevio.arsmagica.blocks;

import net.minecraft.block.material.Material;

public abstract class AMSpecialRenderPoweredBlock extends PoweredBlock {

	public AMSpecialRenderPoweredBlock(int par1, Material par2Material) {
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
