/*
 * Each tick multiplies horizontal motion by a factor, so the slowdown builds on whatever speed the
 * entity has rather than setting a fixed speed.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Slows horizontal movement: 60% of it is kept, 15% less per amplifier level (at least 20%).
 */
public class ArsMagicaBuffEffectFrostSlowed extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectFrostSlowed(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.frostSlowed.field_76415_H, duration, amplifier);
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
		// Amplifier 0 keeps 0.6, 1 keeps 0.45 and 2 keeps 0.3; at amplifier 3 the formula gives
		// 0.15, so the floor holds the factor at 0.2.
		double factor = Math.max(0.2, 0.6 - 0.15 * func_76458_c());
		entityliving.field_70159_w *= factor;
		entityliving.field_70179_y *= factor;
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Frost Slowed";
	}
}
