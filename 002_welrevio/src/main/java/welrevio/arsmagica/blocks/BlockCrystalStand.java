/*
 * Builds on AMSpecialRenderBlockContainer, setting 3.0 through neither but 2.0 through both
 * func_71848_c and func_71894_b; each func_72274_a call returns a new TileEntityCrystalStand.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityCrystalStand;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Stand that a pure vinteum crystal must sit on.
 */
public class BlockCrystalStand extends AMSpecialRenderBlockContainer {

	protected BlockCrystalStand(int id) {
		super(id, Material.field_76246_e);
		func_71848_c(2.0f);
		func_71894_b(2.0f);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityCrystalStand();
	}
}
