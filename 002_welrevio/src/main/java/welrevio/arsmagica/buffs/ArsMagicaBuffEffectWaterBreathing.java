/*
 * Marker buff with empty apply and stop hooks; it passes waterBreathing's field_76415_H, the
 * duration and the amplifier to the base class. It reports "Water Breathing" from a public
 * spellBuffName.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

public class ArsMagicaBuffEffectWaterBreathing extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectWaterBreathing(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.waterBreathing.field_76415_H, duration, amplifier);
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
	public String spellBuffName()
	{
		return "Water Breathing";
	}

}
