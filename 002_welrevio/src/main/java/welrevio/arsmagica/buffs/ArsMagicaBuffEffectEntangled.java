/*
 * Each tick zeroes horizontal motion and any upward motion, but leaves downward motion alone, so a
 * rooted entity in the air still falls.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Roots hold the entity: no horizontal movement and no jumping while it lasts.
 */
public class ArsMagicaBuffEffectEntangled extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectEntangled(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.entangled.field_76415_H, duration, amplifier);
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
		entityliving.field_70159_w = 0;
		entityliving.field_70179_y = 0;
		// Only positive vertical motion is cleared; this cancels jumps without holding the entity
		// up against gravity.
		if (entityliving.field_70181_x > 0)
		{
			entityliving.field_70181_x = 0;
		}
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Entangled";
	}
}
