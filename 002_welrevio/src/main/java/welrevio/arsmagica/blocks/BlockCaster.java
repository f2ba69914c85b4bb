/*
 * Casts through its tile entity when redstone power arrives: placement stores a facing in the
 * metadata, and each neighbor update compares the current power with the stored bit.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityBlockCaster;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * Casts its scroll on each rising redstone edge (GUI 4). Meta bits 0-2 hold the facing (the way
 * the placer looked), bit 3 whether it was powered.
 */
public class BlockCaster extends PoweredMachineBlock {

	protected BlockCaster(int id) {
		super(id, Material.field_76246_e, 4);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityBlockCaster();
	}

	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLiving entity, ItemStack stack) {
		int facing;
		// Steep pitch picks 0 or 1; otherwise yaw indexes the four-entry table, and & 3 keeps the
		// index in 0..3 even for a negative yaw, where % could give a negative index.
		if (entity.field_70125_A > 50) facing = 0;
		else if (entity.field_70125_A < -50) facing = 1;
		else facing = new int[] { 3, 4, 2, 5 }[MathHelper.func_76128_c(entity.field_70177_z * 4.0F / 360.0F + 0.5D) & 3];
		world.func_72921_c(x, y, z, facing, 2);
		super.func_71860_a(world, x, y, z, entity, stack);
	}

	@Override
	public void func_71863_a(World world, int x, int y, int z, int neighborID) {
		if (world.field_72995_K) return;
		int meta = world.func_72805_g(x, y, z);
		boolean powered = world.func_72864_z(x, y, z);
		boolean wasPowered = (meta & 8) != 0;
		if (powered == wasPowered) return;
		// Masking keeps the facing bits, and the bit is written before the cast; so meta 4 becomes
		// 12 and casts, and only a drop back to 4 lets it cast again.
		world.func_72921_c(x, y, z, powered ? meta | 8 : meta & 7, 4);
		TileEntity te = world.func_72796_p(x, y, z);
		if (powered && te instanceof TileEntityBlockCaster) ((TileEntityBlockCaster) te).cast();
	}
}
