package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Lets the entity step up whole blocks while it lasts.
 */
public class ArsMagicaBuffEffectAgility extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectAgility(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.agility.field_76415_H, duration, amplifier);
	}

	@Override
	public void applyEffect(EntityLiving entityliving)
	{
		entityliving.field_70138_W = 1.0f;
	}

	@Override
	public void stopEffect(EntityLiving entityliving)
	{
		// 0.5 is the usual step height of a living entity.
		entityliving.field_70138_W = 0.5f;
	}

	@Override
	protected String spellBuffName()
	{
		return "Agility";
	}
}
