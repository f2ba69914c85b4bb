/*
 * Seer stone block built on PoweredMachineBlock with GUI 13, and func_71853_i returns true.
 * func_71865_a reads the tile entity on each call and answers 15 on any side while HasSight() is
 * true. It answers 0 otherwise, including when the tile entity is missing or of another type.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntitySeerStone;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Gives a full redstone signal on every side while its tile entity sees something (GUI 13).
 */
public class BlockSeerStone extends PoweredMachineBlock {

	protected BlockSeerStone(int id) {
		super(id, Material.field_76246_e, 13);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntitySeerStone();
	}

	@Override
	public boolean func_71853_i() {
		return true;
	}

	@Override
	public int func_71865_a(IBlockAccess world, int x, int y, int z, int side) {
		TileEntity te = world.func_72796_p(x, y, z);
		return te instanceof TileEntitySeerStone && ((TileEntitySeerStone) te).HasSight() ? 15 : 0;
	}
}
