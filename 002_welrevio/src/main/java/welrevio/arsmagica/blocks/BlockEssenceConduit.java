/*
 * Builds on PoweredMachineBlock with its GUI number and a material unlike the other machine blocks
 * here; each func_72274_a call returns a new TileEntityEssenceConduit.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceConduit;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Relays essence between power blocks (GUI 7).
 */
public class BlockEssenceConduit extends PoweredMachineBlock {

	protected BlockEssenceConduit(int id) {
		super(id, Material.field_76243_f, 7);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityEssenceConduit();
	}
}
