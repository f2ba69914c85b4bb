/*
 * Abstract base for blocks drawn through ArsMagicaBlocksCommonProxy.staticBlockRenderID. Both
 * boolean overrides answer false, and every world texture lookup returns the one icon registered
 * under "custom_block".
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;

public abstract class AMSpecialRenderBlock extends Block {

	private Icon dummyIcon;
	
	protected AMSpecialRenderBlock(int par1, Material par2Material) {
		super(par1, par2Material);
	}

	@SideOnly(Side.CLIENT)
	public void func_94332_a(IconRegister iconRegisterer)
	{
	       dummyIcon = AMCore.RegisterTexture("custom_block",iconRegisterer);

	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int metadata)
    {
		// Ignores the position and the last argument, so every side shares one icon. It is null
		// until func_94332_a has registered it.
		return dummyIcon;
    }

	@Override
	public boolean func_71886_c() {
		return false;
	}
	
	@Override
	public int func_71857_b() {
		return ArsMagicaBlocksCommonProxy.staticBlockRenderID;
	}
	
	@Override
	public boolean func_71926_d() {
		return false;
	}
	
	
}
