/*
 * Container block backed by a TileEntityBlockProtector, with hasTileEntity returning true for
 * every meta. When it is broken it tells that tile entity to clear its magic walls. func_71885_a
 * returns -1 for every input.
 */
package welrevio.arsmagica.blocks;

import java.util.Random;

import welrevio.arsmagica.blocks.tileentities.TileEntityBlockProtector;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockTowerProtector extends BlockContainer {

	protected BlockTowerProtector(int par1) {
		super(par1, Material.field_76246_e);
		func_71848_c(3.0f);
		func_71894_b(15.0f);
	}

	@Override
	public TileEntity func_72274_a(World var1) {
		return new TileEntityBlockProtector();
	}
	
	@Override
	public boolean hasTileEntity(int meta){
		return true;
	}
	
	/**
	 * Does nothing if no tile entity is found; the cast expects the tile entity at this position
	 * to be a TileEntityBlockProtector.
	 */
	private void doTEClear(World world, int x, int y, int z){
		TileEntityBlockProtector te = (TileEntityBlockProtector)world.func_72796_p(x, y, z);
		if (te == null)
			return;
		
		te.clearMagicWalls();
	}
	
	@Override
	public void func_71852_a(World world, int x, int y, int z, int metaID, int metaIgnored) {
		// Called before super, so the tile entity is read before the parent's break handling runs.
		doTEClear(world, x, y, z);
		
		super.func_71852_a(world, x, y, z, metaID, metaIgnored);
	}

    public int func_71885_a(int par1, Random par2Random, int par3)
    {
    	return -1;
    }
}
