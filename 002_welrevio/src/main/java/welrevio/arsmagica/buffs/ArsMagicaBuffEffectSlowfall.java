/*
 * Marker buff with empty apply and stop hooks; it only gives the base class slowfall's
 * field_76415_H, the duration and the amplifier, and reports "Slowfall".
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

public class ArsMagicaBuffEffectSlowfall extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectSlowfall(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.slowfall.field_76415_H, duration, amplifier);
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
	protected String spellBuffName()
	{
		return "Slowfall";
	}
}
