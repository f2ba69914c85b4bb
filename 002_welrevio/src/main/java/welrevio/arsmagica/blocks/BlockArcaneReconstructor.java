/*
 * Builds on PoweredMachineBlock, passing a material and its GUI number; each func_72274_a call
 * returns a new TileEntityArcaneReconstructor, which holds the block's state.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityArcaneReconstructor;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Repairs items with essence (GUI 15).
 */
public class BlockArcaneReconstructor extends PoweredMachineBlock {

	protected BlockArcaneReconstructor(int id) {
		super(id, Material.field_76246_e, 15);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityArcaneReconstructor();
	}
}
