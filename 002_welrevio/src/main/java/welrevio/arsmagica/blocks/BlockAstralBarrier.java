/*
 * Builds on PoweredMachineBlock, passing a material and its GUI number; each func_72274_a call
 * returns a new TileEntityAstralBarrier, which holds the block's state.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityAstralBarrier;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Keeps out travellers whose keystone does not match (GUI 12).
 */
public class BlockAstralBarrier extends PoweredMachineBlock {

	protected BlockAstralBarrier(int id) {
		super(id, Material.field_76246_e, 12);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityAstralBarrier();
	}
}
