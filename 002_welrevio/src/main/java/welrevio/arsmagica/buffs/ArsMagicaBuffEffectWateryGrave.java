package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Apply and stop are empty; only the id and the shown name are set here.
 */
public class ArsMagicaBuffEffectWateryGrave extends ArsMagicaBuffEffect
{

	public ArsMagicaBuffEffectWateryGrave(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.wateryGrave.field_76415_H, duration, amplifier);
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
		return "Watery Grave";
	}

}
