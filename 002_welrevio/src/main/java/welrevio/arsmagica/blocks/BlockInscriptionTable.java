/*
 * Inscription table block: every activation opens GUI 1, and func_71852_a spills the tile entity's
 * inventory through PoweredMachineBlock.dropInventory before the superclass call. When
 * func_71861_g runs, the block checks its four horizontal neighbours. If one of them is a table
 * that renders as the left half, this block's own tile entity is marked as the right half, pairing
 * the two.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.common.network.FMLNetworkHandler;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Inscription table (GUI 1). Two tables side by side make one: a table placed next to a left half
 * becomes the right half.
 */
public class BlockInscriptionTable extends AMSpecialRenderBlockContainer {

	protected BlockInscriptionTable(int id) {
		super(id, Material.field_76245_d);
		func_71848_c(2.0f);
		func_71894_b(2.0f);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityInscriptionTable();
	}

	@Override
	public void func_71861_g(World world, int x, int y, int z) {
		super.func_71861_g(world, x, y, z);
		TileEntity mine = world.func_72796_p(x, y, z);
		// There is nothing to pair if the tile entity is missing or is of another type.
		if (!(mine instanceof TileEntityInscriptionTable)) return;
		int[][] sides = { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 } };
		for (int[] side : sides) {
			TileEntity te = world.func_72796_p(x + side[0], y, z + side[1]);
			if (te instanceof TileEntityInscriptionTable && ((TileEntityInscriptionTable) te).RenderAsLeft()) {
				((TileEntityInscriptionTable) mine).SetRenderAsRight();
				// The search stops at the first left-half neighbour, checked in the order -x, +x,
				// -z, +z, so at most one pairing is made.
				return;
			}
		}
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		FMLNetworkHandler.openGui(player, AMCore.instance, 1, world, x, y, z);
		return true;
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockId, int meta) {
		PoweredMachineBlock.dropInventory(world, x, y, z);
		super.func_71852_a(world, x, y, z, blockId, meta);
	}
}
