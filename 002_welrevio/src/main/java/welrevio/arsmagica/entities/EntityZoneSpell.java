/*
 * A ground zone that spins its ring on every side. On the side where field_72995_K is false, it
 * applies the held spell to each living entity in a box around itself on every value of
 * field_70173_aa that is a multiple of 20. SetCasterAndStack must be called before it ticks on
 * that side, or it removes itself on its first tick. setCastingMode and setTicksToExist only
 * affect applications made after they are called.
 */
package welrevio.arsmagica.entities;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * A spell laid on the ground: every second it casts its stack on the living entities inside it,
 * until its time runs out. Harmful spells spare the caster.
 */
public class EntityZoneSpell extends Entity {

	/**
	 * This is the tick spacing between applications. With 100 ticks of life, that gives at most
	 * five or six applications.
	 */
	private static final int APPLY_INTERVAL = 20;
	/**
	 * This is the half-width of the square box in x and z.
	 */
	private static final double RADIUS = 2.5D;

	private EntityLiving caster;
	private ItemStack spellStack;
	private int castingMode = 0;
	/**
	 * This counts down once per tick on the side that applies the spell.
	 */
	private int ticksToExist = 100;
	private float rotation = 0;

	public EntityZoneSpell(World world) {
		super(world);
		this.func_70105_a(0.25f, 0.25f);
	}

	@Override
	protected void func_70088_a() {
	}

	public void SetCasterAndStack(EntityLiving caster, ItemStack stack) {
		this.caster = caster;
		this.spellStack = stack;
	}

	public void setCastingMode(int castingMode) {
		this.castingMode = castingMode;
	}

	public void setTicksToExist(int ticks) {
		this.ticksToExist = ticks;
	}

	/**
	 * Spin of the ring drawn on the ground, in degrees.
	 */
	public float getRotation() {
		return rotation;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// The spin advances before the side check so both sides turn the ring. It moves 2 degrees
		// per tick and wraps at 360, so 358 becomes 0.
		rotation = (rotation + 2) % 360;
		if (this.field_70170_p.field_72995_K)
			return;
		// The counter is decremented before the test, so the default 100 gives 100 live ticks and
		// removal happens when it reaches -1. A null caster, a null stack, or an item that is not
		// a SpellScrollBase also removes the zone.
		if (--ticksToExist < 0 || caster == null || spellStack == null || !(spellStack.func_77973_b() instanceof SpellScrollBase)) {
			this.func_70106_y();
			return;
		}
		if (this.field_70173_aa % APPLY_INTERVAL != 0)
			return;
		SpellScrollBase scroll = (SpellScrollBase) spellStack.func_77973_b();
		// A spell counts as harmful only when it is damaging or debuffing. A healing zone
		// therefore also reaches its own caster.
		boolean harmful = scroll.isDamaging(spellStack) || scroll.isDebuffing(spellStack);
		// The box spans 2.5 either way in x and z, 1 below and 2 above. A zone at y 64 covers y 63
		// to 66.
		List list = this.field_70170_p.func_72872_a(EntityLiving.class, AxisAlignedBB.func_72330_a(this.field_70165_t - RADIUS, this.field_70163_u - 1, this.field_70161_v - RADIUS,
				this.field_70165_t + RADIUS, this.field_70163_u + 2, this.field_70161_v + RADIUS));
		for (Object o : list) {
			EntityLiving target = (EntityLiving) o;
			// This skips entities flagged field_70128_L, and the caster only when the spell is
			// harmful.
			if (target.field_70128_L || (harmful && target == caster))
				continue;
			// Every target receives the same caster, stack and castingMode.
			AMCore.spellHelper.ApplyEffectToEntity(scroll, spellStack, caster, this.field_70170_p, target, castingMode);
		}
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag) {
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag) {
	}
}
