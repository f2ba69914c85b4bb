/*
 * Each tick gets the entity's extended properties from the proxy and raises its current mana
 * toward the maximum. An entity for which the proxy returns null is skipped.
 */
package welrevio.arsmagica.buffs;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import net.minecraft.entity.EntityLiving;

/**
 * Restores 0.25 mana per tick per level (amplifier + 1), up to the maximum.
 */
public class ArsMagicaBuffEffectManaRegen extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectManaRegen(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.manaRegen.field_76415_H, duration, amplifier);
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
	public void func_76457_b(EntityLiving entityliving)
	{
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(entityliving);
		// Nothing is written when there are no properties or mana is already full. Example:
		// amplifier 1 adds 0.5 a tick, and at 99.8 of 100 the min clamps the result to 100.
		if (props != null && props.getCurrentMana() < props.getMaxMana())
		{
			props.setCurrentMana(Math.min(props.getMaxMana(), props.getCurrentMana() + 0.25f * (func_76458_c() + 1)));
		}
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Mana Regeneration";
	}
}
