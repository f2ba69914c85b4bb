/*
 * Thin portal block whose shape and tint both come from metadata. The low two bits choose which
 * axis the 0.25-thick slab lies across, and the bits masked by 12 choose the colour from
 * func_71920_b. func_71877_c decides which faces to draw by looking at portal blocks up to two
 * positions away along x and z.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.BlockBreakable;
import net.minecraft.block.material.Material;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockKeystonePortal
		extends BlockBreakable {
	protected BlockKeystonePortal(int id) {
		super(id, "portal", Material.field_76237_B, false);
	}

	@Override
	public AxisAlignedBB func_71872_e(World world, int x, int y, int z) {
		return null;
	}

	/**
	 * Sets the block bounds to a thin slab oriented by the metadata.
	 */
	@Override
	public void func_71902_a(IBlockAccess world, int x, int y, int z) {
		// Only the low two bits set orientation. 2, or 0 (the receptacle's facing 4), gives a slab
		// spanning x, 0.25 thick on z (0.375 to 0.625). 1 or 3 spans z and is 0.25 thick on x.
		// Height is always full.
		int meta = world.func_72805_g(x, y, z) & 3;
		float f;
		float f1;

		if (meta != 2 && meta != 0) {
			f = 0.125F;
			f1 = 0.5F;
		} else {
			f = 0.5F;
			f1 = 0.125F;
		}

		this.func_71905_a(0.5F - f, 0.0F, 0.5F - f1, 0.5F + f, 1.0F, 0.5F + f1);
	}

	@Override
	public boolean func_71926_d() {
		return false;
	}

	@Override
	public boolean func_71886_c() {
		return false;
	}

	@Override
	public int func_71925_a(Random random) {
		return 0;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_71877_c(IBlockAccess world, int x, int y, int z, int side) {
		// No face is drawn when the queried position itself holds this block.
		if (world.func_72798_a(x, y, z) == this.field_71990_ca) {
			return false;
		} else {
			// A direction counts as connected only if the adjacent block is a portal and the one
			// beyond it is not. For example, a portal at x-1 with none at x-2 sets connectedWest,
			// while a run reaching x-2 does not.
			boolean connectedWest = (world.func_72798_a(x - 1, y, z) == this.field_71990_ca) && world.func_72798_a(x - 2, y, z) != this.field_71990_ca;
			boolean connectedEast = (world.func_72798_a(x + 1, y, z) == this.field_71990_ca) && world.func_72798_a(x + 2, y, z) != this.field_71990_ca;
			boolean connectedNorth = (world.func_72798_a(x, y, z - 1) == this.field_71990_ca) && world.func_72798_a(x, y, z - 2) != this.field_71990_ca;
			boolean connectedSouth = (world.func_72798_a(x, y, z + 1) == this.field_71990_ca) && world.func_72798_a(x, y, z + 2) != this.field_71990_ca;

			boolean connectedX = (connectedWest || connectedEast);
			boolean connectedZ = (connectedNorth || connectedSouth);

			// Sides 4 and 5 follow the x connection and sides 2 and 3 follow the z connection; any
			// other side returns false.
			return ((connectedX && side == 4) ? true : ((connectedX && side == 5) ? true : ((connectedZ && side == 2) ? true : (connectedZ && side == 3))));
		}
	}

	@Override
	public int func_71856_s_() {
		return 1;
	}

	@Override
	public int func_71922_a(World world, int x, int y, int z) {
		return 0;
	}

	@Override
	public int func_71920_b(IBlockAccess par1IBlockAccess, int par2, int par3, int par4) {
		// Masking with 12 ignores the orientation bits, so meta 6 gives 4 and returns 0xFF. Both 0
		// and 12 fall through to 0xFFFFFF.
		int meta = par1IBlockAccess.func_72805_g(par2, par3, par4) & 12;
		if (meta == 4) { // blue
			return 0xFF;
		} else if (meta == 8) { // yellow
			return 0xFFFF00;
		}
		return 0xFFFFFF;
	}
}
