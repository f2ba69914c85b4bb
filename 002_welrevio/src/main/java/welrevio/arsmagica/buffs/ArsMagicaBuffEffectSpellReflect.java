/*
 * Marker buff with empty apply and stop hooks; it only gives the base class spellReflect's
 * field_76415_H, the duration and the amplifier, and reports "Spell Reflect".
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

public class ArsMagicaBuffEffectSpellReflect extends ArsMagicaBuffEffect
{

	public ArsMagicaBuffEffectSpellReflect(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.spellReflect.field_76415_H, duration, amplifier);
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
		return "Spell Reflect";
	}
}
