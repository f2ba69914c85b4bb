package welrevio.arsmagica.buffs;

import net.minecraft.potion.Potion;
import net.minecraft.entity.EntityLiving;

/**
 * Runs on the vanilla poison id; the host deals the poison damage at the vanilla pace.
 */
public class ArsMagicaBuffEffectGenericPoison extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectGenericPoison(int duration, int amplifier)
	{
		super(Potion.field_76436_u.field_76415_H, duration, amplifier);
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
		return "Poison";
	}
}
