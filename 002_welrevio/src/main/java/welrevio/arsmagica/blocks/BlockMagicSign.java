/*
 * Sign block that creates a TileEntityMagicSign as its tile entity. It answers null from
 * func_71872_e, so it yields no bounding box there, and false from func_71926_d.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityMagicSign;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Sign whose hidden text shows only under true sight.
 */
public class BlockMagicSign extends BlockContainer {

	protected BlockMagicSign(int id) {
		super(id, Material.field_76245_d);
		func_71848_c(1.0f);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityMagicSign();
	}

	@Override
	public AxisAlignedBB func_71872_e(World world, int x, int y, int z) {
		return null;
	}

	@Override
	public boolean func_71926_d() {
		return false;
	}
}
