/*
 * Multiplies horizontal motion each tick, but only while the entity is on the ground; motion in
 * the air is untouched.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Speeds up movement on the ground: 10% more per tick, another 10% per amplifier level.
 */
public class ArsMagicaBuffEffectHaste extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectHaste(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.haste.field_76415_H, duration, amplifier);
	}

	@Override
	public void applyEffect(EntityLiving entityliving)
	{
	}

	@Override
	public void stopEffect(EntityLiving entityliving)
	{
	}

	@Override
	public void func_76457_b(EntityLiving entityliving)
	{
		if (entityliving.field_70122_E)
		{
			// Amplifier 0 gives a factor of 1.1 and amplifier 2 gives 1.3; the factor is applied
			// to the current motion every tick.
			double factor = 1.1 + 0.1 * func_76458_c();
			entityliving.field_70159_w *= factor;
			entityliving.field_70179_y *= factor;
		}
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Haste";
	}
}
