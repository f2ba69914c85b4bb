package welrevio.arsmagica.buffs;

import net.minecraft.potion.Potion;
import net.minecraft.entity.EntityLiving;

/**
 * Runs on the vanilla blindness id, so the client dims the view as blindness does.
 */
public class ArsMagicaBuffEffectBlurredVision extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectBlurredVision(int duration, int amplifier)
	{
		super(Potion.field_76440_q.field_76415_H, duration, amplifier);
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
		return "Blurred Vision";
	}
}
