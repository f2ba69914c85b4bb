/*
 * Builds on PoweredMachineBlock, passing a material and its GUI number; each func_72274_a call
 * returns a new TileEntityCalefactor for the block.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityCalefactor;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Essence-fired furnace (GUI 8).
 */
public class BlockCalefactor extends PoweredMachineBlock {

	protected BlockCalefactor(int id) {
		super(id, Material.field_76246_e, 8);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityCalefactor();
	}
}
