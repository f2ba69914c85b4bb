package welrevio.arsmagica.buffs;

import net.minecraft.util.DamageSource;
import net.minecraft.entity.EntityLiving;

/**
 * Does nothing while it lasts; when it runs out the entity takes magic damage equal to its health.
 */
public class ArsMagicaBuffEffectDeathKiss extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectDeathKiss(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.deathKiss.field_76415_H, duration, amplifier);
	}

	@Override
	public void applyEffect(EntityLiving entityliving)
	{
	}

	@Override
	public void stopEffect(EntityLiving entityliving)
	{
		if (!entityliving.field_70170_p.field_72995_K && !entityliving.field_70128_L)
		{
			entityliving.func_70097_a(DamageSource.field_76376_m, entityliving.func_70630_aN());
		}
	}

	@Override
	protected String spellBuffName()
	{
		return "Kiss of Death";
	}
}
