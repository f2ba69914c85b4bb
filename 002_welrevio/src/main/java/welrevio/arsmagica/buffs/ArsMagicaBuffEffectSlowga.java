/*
 * Marker buff with empty apply and stop hooks; it gives the base class parchingWind's
 * field_76415_H, the duration and the amplifier, and reports the name "Slowed".
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

public class ArsMagicaBuffEffectSlowga extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectSlowga(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.parchingWind.field_76415_H, duration, amplifier);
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
		return "Slowed";
	}
}
