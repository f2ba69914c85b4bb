/*
 * Block backed by a TileEntitySpellResearch. Using it lets HandleSenseEnergyScroll claim the use
 * first; otherwise it opens GUI id 17 of AMCore.instance at the block's coordinates. It returns
 * true in both cases.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.common.network.FMLNetworkHandler;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntitySpellResearch;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockSpellResearchTable extends AMSpecialRenderPoweredBlock {
	
	/**
	 * Protected, so only this package or subclasses can create it.
	 */
	protected BlockSpellResearchTable(int par1) {
		super(par1, Material.field_76243_f);
		func_71848_c(3.0f);
		func_71894_b(3.0f);
	}
	
	@Override
	public TileEntity func_72274_a(World var1) {
		return new TileEntitySpellResearch();
	}
	
	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int par6, float par7, float par8, float par9) {
	
		if (HandleSenseEnergyScroll(world, player, x, y, z)){
			return true;
		}
		
		FMLNetworkHandler.openGui(player, AMCore.instance, 17, world, x, y, z);
		return true;
	}
}
