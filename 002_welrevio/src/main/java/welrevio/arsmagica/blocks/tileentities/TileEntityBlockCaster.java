/*
 * Holds one spell scroll: the slot limit is 1 and only SpellScrollBase items are accepted. cast()
 * pays the scroll's mana cost from the essence charge, then calls the spell helper with a dummy
 * caster entity aimed along the block's facing. The dummy caster is kept between casts and rebuilt
 * when it is missing or belongs to another world.
 */
package welrevio.arsmagica.blocks.tileentities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.entities.EntityDummyCaster;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

/**
 * Casts the scroll in its one slot at the block it faces (meta & 7 = ForgeDirection) each time it
 * gets a redstone signal, paying the scroll's mana cost from its essence charge.
 */
public class TileEntityBlockCaster extends TileEntityAMPowerInventory {

	/**
	 * Yaw per ForgeDirection ordinal (down, up, north, south, west, east). For down and up the
	 * pitch does the aiming: offsetY * -90 gives 90 for down and -90 for up.
	 */
	private static final float[] yawByFacing = { 0, 0, 180, 0, 90, 270 };
	private EntityDummyCaster dummyCaster;

	public TileEntityBlockCaster() {
		super(5000, 1);
	}

	@Override
	public int getPowerPerChargeTick() {
		return 100;
	}

	@Override
	public boolean canProvidePower() {
		return false;
	}

	@Override
	public int func_70297_j_() {
		return 1;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		return stack != null && stack.func_77973_b() instanceof SpellScrollBase;
	}

	/**
	 * Returns true when the scroll was cast.
	 */
	public boolean cast() {
		if (field_70331_k.field_72995_K || inventory[0] == null || !(inventory[0].func_77973_b() instanceof SpellScrollBase)) return false;
		SpellScrollBase scroll = (SpellScrollBase) inventory[0].func_77973_b();
		if (!scroll.canCasterCast(inventory[0])) return false;
		float cost = scroll.spellManaCost(inventory[0]);
		if (getCharge() < cost) return false;
		// meta & 7 can be 6 or 7. getOrientation then yields UNKNOWN, whose ordinal 6 maps to yaw
		// index 0 through % 6.
		ForgeDirection facing = ForgeDirection.getOrientation(field_70331_k.func_72805_g(field_70329_l, field_70330_m, field_70327_n) & 7);
		if (dummyCaster == null || dummyCaster.field_70170_p != field_70331_k) dummyCaster = new EntityDummyCaster(field_70331_k);
		dummyCaster.func_70080_a(field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5, yawByFacing[facing.ordinal() % 6], facing.offsetY * -90f);
		// Charge is spent before the cast, so a cast that returns false still costs it.
		consumePower(cost);
		return AMCore.spellHelper.CastSpellNoChecks(scroll, inventory[0], dummyCaster, field_70331_k, field_70329_l + facing.offsetX, field_70330_m + facing.offsetY, field_70327_n + facing.offsetZ, facing.getOpposite().ordinal(), 1);
	}

	@Override
	public String func_70303_b() {
		return "Caster";
	}
}
