/*
 * Marker buff with empty apply and stop hooks; it only gives the base class silence's
 * field_76415_H, the duration and the amplifier, and reports the name "Silence".
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

public class ArsMagicaBuffEffectSilence extends ArsMagicaBuffEffect
{

	public ArsMagicaBuffEffectSilence(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.silence.field_76415_H, duration, amplifier);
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
		return "Silence";
	}

}
