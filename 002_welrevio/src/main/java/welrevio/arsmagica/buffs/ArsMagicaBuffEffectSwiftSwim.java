/*
 * Marker buff with empty apply and stop hooks; it only gives the base class swiftSwim's
 * field_76415_H, the duration and the amplifier, and reports "Swift Swim".
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

public class ArsMagicaBuffEffectSwiftSwim extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectSwiftSwim(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.swiftSwim.field_76415_H, duration, amplifier);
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
		return "Swift Swim";
	}

}
