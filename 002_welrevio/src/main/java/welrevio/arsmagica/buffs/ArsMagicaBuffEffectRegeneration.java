/*
 * Counts ticks on the effect instance and heals one point each time the interval passes.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Heals 1 point every 50 ticks, twice as often per amplifier level.
 */
public class ArsMagicaBuffEffectRegeneration extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectRegeneration(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.regeneration.field_76415_H, duration, amplifier);
	}

	@Override
	public void applyEffect(EntityLiving entityliving)
	{
	}

	@Override
	public void stopEffect(EntityLiving entityliving)
	{
	}

	private int ticks = 0;

	@Override
	public void func_76457_b(EntityLiving entityliving)
	{
		// The interval is 50 shifted right by the amplifier: 0 gives 50, 1 gives 25, 2 gives 12,
		// and 5 gives 1. At 6 the shift gives 0, and the max keeps the interval at 1.
		if (++ticks >= Math.max(1, 50 >> func_76458_c()))
		{
			ticks = 0;
			// The count resets even at full health, so a heal is skipped rather than saved up for
			// later.
			if (entityliving.func_70630_aN() < entityliving.func_70667_aM())
			{
				entityliving.func_70691_i(1);
			}
		}
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Regeneration";
	}
}
