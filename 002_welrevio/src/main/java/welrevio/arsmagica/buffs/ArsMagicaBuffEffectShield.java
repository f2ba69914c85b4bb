package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Base of the shield-like buffs: nothing happens on apply or stop; the subclass (or whoever checks
 * the buff) supplies the protection.
 */
public class ArsMagicaBuffEffectShield extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectShield(int potionID, int duration, int amplifier)
	{
		super(potionID, duration, amplifier);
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
		return "Shield";
	}
}
