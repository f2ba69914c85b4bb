package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityCrystalPillar;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Pillar whose tile entity drains the deficit of the power blocks around it.
 */
public class BlockCrystalPillar extends AMSpecialRenderBlockContainer {

	protected BlockCrystalPillar(int id) {
		super(id, Material.field_76246_e);
		func_71848_c(3.0f);
		func_71894_b(3.0f);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityCrystalPillar();
	}
}
