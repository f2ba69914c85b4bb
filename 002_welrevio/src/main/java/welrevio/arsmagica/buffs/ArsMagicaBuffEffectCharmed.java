/*
 * Drops the entity's attack targets each time func_76457_b runs. For a potion of this mod's own
 * type the base class calls func_76457_b every tick, so a target the entity picks up again is
 * dropped on the next tick.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;

/**
 * A charmed creature drops whatever it was about to attack, every tick while it lasts.
 */
public class ArsMagicaBuffEffectCharmed extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectCharmed(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.charmed.field_76415_H, duration, amplifier);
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
		// Every living entity has this target cleared; creatures also have a second one, cleared
		// through the EntityCreature setter below.
		entityliving.func_70624_b(null);
		if (entityliving instanceof EntityCreature)
		{
			((EntityCreature) entityliving).func_70784_b(null);
		}
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Charmed";
	}
}
