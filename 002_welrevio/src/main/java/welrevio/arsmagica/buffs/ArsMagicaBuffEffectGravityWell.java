/*
 * While the entity is off the ground, each tick lowers its vertical motion by 0.1 per level
 * (amplifier + 1), on top of normal gravity. This makes it fall faster the longer it stays
 * airborne.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Pulls the entity down faster while it is off the ground.
 */
public class ArsMagicaBuffEffectGravityWell extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectGravityWell(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.gravityWell.field_76415_H, duration, amplifier);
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
		if (!entityliving.field_70122_E)
		{
			// Amplifier 0 takes 0.1 off each tick and amplifier 2 takes 0.3; the ground check
			// stops the push while the entity stands on a block.
			entityliving.field_70181_x -= 0.1 * (func_76458_c() + 1);
		}
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Gravity Well";
	}
}
