package welrevio.arsmagica.blocks;

import java.util.Random;

import welrevio.arsmagica.blocks.tileentities.TileEntityGroundRuneNullMagic;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Flat rune on the ground with no collision and no drop. The fire rune explodes and the ice rune
 * slows the first living thing that walks on it (strength from the meta, the casting mode), both
 * used up; the null-magic rune keeps a tile entity that dispels magic around it.
 */
public class BlockGroundRune extends Block {

	public static final int FIRE = 0;
	public static final int ICE = 1;
	public static final int NULL_MAGIC = 2;

	private static final int nullMagicRadius = 5;

	private final int runeType;

	protected BlockGroundRune(int id, int runeType) {
		super(id, Material.field_76265_p);
		this.runeType = runeType;
		func_71848_c(0.0f);
		func_71905_a(0.0f, 0.0f, 0.0f, 1.0f, 0.0625f, 1.0f);
	}

	@Override
	public boolean hasTileEntity(int meta) {
		return runeType == NULL_MAGIC;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		if (runeType != NULL_MAGIC) return null;
		TileEntityGroundRuneNullMagic te = new TileEntityGroundRuneNullMagic();
		te.setRadius(nullMagicRadius);
		return te;
	}

	@Override
	public AxisAlignedBB func_71872_e(World world, int x, int y, int z) {
		return null;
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
	public int func_71925_a(Random rand) {
		return 0;
	}

	@Override
	public void func_71863_a(World world, int x, int y, int z, int neighborID) {
		if (world.func_72799_c(x, y - 1, z)) world.func_94571_i(x, y, z);
	}

	@Override
	public void func_71869_a(World world, int x, int y, int z, Entity entity) {
		if (world.field_72995_K || !(entity instanceof EntityLiving)) return;
		int strength = world.func_72805_g(x, y, z) + 1;
		if (runeType == FIRE) {
			world.func_94571_i(x, y, z);
			world.func_72876_a(null, x + 0.5, y + 0.5, z + 0.5, strength, false);
		} else if (runeType == ICE) {
			world.func_94571_i(x, y, z);
			((EntityLiving) entity).func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 100 * strength, strength - 1));
		}
	}
}
