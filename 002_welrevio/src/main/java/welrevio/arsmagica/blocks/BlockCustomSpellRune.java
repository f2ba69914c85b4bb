/*
 * Places a rune block whose tile entity carries a custom spell and fires it when something touches
 * the block. placeAt must run first: SetCustomEffects, setPlacedBy and setNumTriggers look up the
 * tile entity at the position and do nothing when it is absent.
 */
package welrevio.arsmagica.blocks;

import java.util.ArrayList;

import welrevio.arsmagica.blocks.tileentities.TileEntityGroundRuneCustomSpell;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Rune left by a custom rune spell (meta = the spell's first affinity). Its tile entity holds the
 * spell; each trigger uses one of its uses and the rune goes when none are left.
 */
public class BlockCustomSpellRune extends BlockGroundRune {

	protected BlockCustomSpellRune(int id) {
		super(id, -1);
	}

	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityGroundRuneCustomSpell();
	}

	public boolean placeAt(World world, int x, int y, int z, int affinity) {
		return world.func_72832_d(x, y, z, field_71990_ca, affinity, 2);
	}

	private TileEntityGroundRuneCustomSpell getRune(World world, int x, int y, int z) {
		TileEntity te = world.func_72796_p(x, y, z);
		return te instanceof TileEntityGroundRuneCustomSpell ? (TileEntityGroundRuneCustomSpell) te : null;
	}

	public void SetCustomEffects(World world, int x, int y, int z, ArrayList fx, int castingMode) {
		TileEntityGroundRuneCustomSpell rune = getRune(world, x, y, z);
		if (rune != null) rune.SetCustomEffects(fx, castingMode);
	}

	public void setPlacedBy(World world, int x, int y, int z, EntityLiving placer) {
		TileEntityGroundRuneCustomSpell rune = getRune(world, x, y, z);
		if (rune != null) rune.setPlacedBy(placer);
	}

	public void setNumTriggers(World world, int x, int y, int z, int meta, int numTriggers) {
		TileEntityGroundRuneCustomSpell rune = getRune(world, x, y, z);
		if (rune != null) rune.setNumTriggers(numTriggers);
	}

	@Override
	public void func_71869_a(World world, int x, int y, int z, Entity entity) {
		TileEntityGroundRuneCustomSpell rune = getRune(world, x, y, z);
		if (rune == null) return;
		// Living entities go through Trigger; anything else can only set off the rune's ground
		// effect, and only when canTriggerGround allows it.
		boolean triggered;
		if (entity instanceof EntityLiving) {
			triggered = rune.Trigger((EntityLiving) entity);
		} else {
			triggered = rune.canTriggerGround();
			if (triggered) rune.TriggerGround();
		}
		// Uses are counted only for a successful trigger when field_72995_K is false and the rune
		// is not permanent. With 2 triggers the first touch leaves 1 and the second leaves 0,
		// which removes the block; a rune set to 0 or less goes on its first trigger.
		if (!triggered || world.field_72995_K || rune.isPermanent()) return;
		rune.setNumTriggers(rune.getNumTriggers() - 1);
		if (rune.getNumTriggers() <= 0) world.func_94571_i(x, y, z);
	}
}
