package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityMagicFabricator;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Copies the item laid out in its grid on a redstone pulse (GUI 6).
 */
public class BlockMagicFabricator extends PoweredMachineBlock {

	protected BlockMagicFabricator(int id) {
		super(id, Material.field_76243_f, 6);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityMagicFabricator();
	}
}
