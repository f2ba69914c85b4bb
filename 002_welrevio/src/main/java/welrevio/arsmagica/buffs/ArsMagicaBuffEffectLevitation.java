/*
 * Each tick clears fall distance and cancels downward motion; rising is left alone.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * The entity hovers: it does not fall (unless sneaking) and takes no fall damage.
 */
public class ArsMagicaBuffEffectLevitation extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectLevitation(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.levitation.field_76415_H, duration, amplifier);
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
		// Cleared every tick, so the entity takes no fall damage even while sinking by sneaking.
		entityliving.field_70143_R = 0;
		// Sneaking lets the entity sink; otherwise any negative vertical motion is zeroed, so the
		// entity hovers in place.
		if (entityliving.field_70181_x < 0 && !entityliving.func_70093_af())
		{
			entityliving.field_70181_x = 0;
		}
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Levitation";
	}
}
