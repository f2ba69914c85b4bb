package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Marks the entity: teleport spells refuse to move it while it lasts.
 */
public class ArsMagicaBuffEffectAstralDistortion extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectAstralDistortion(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.astralDistortion.field_76415_H, duration, amplifier);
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
		return "Astral Distortion";
	}
}
