/*
 * Deals damage through a tick counter kept on the effect instance, so each new application starts
 * counting from zero; a player also loses 1.0 through func_71020_j at each hit.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.entity.EntityLiving;

/**
 * Dries the entity out: 1 damage every 40 ticks (halved per amplifier level), players also tire.
 */
public class ArsMagicaBuffEffectDesertCurse extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectDesertCurse(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.desertCurse.field_76415_H, duration, amplifier);
	}

	@Override
	public void applyEffect(EntityLiving entityliving)
	{
	}

	@Override
	public void stopEffect(EntityLiving entityliving)
	{
	}

	private int ticks = 0;

	@Override
	public void func_76457_b(EntityLiving entityliving)
	{
		// The interval is 40 shifted right by the amplifier, capped at 3: amplifier 0 gives 40
		// ticks, 1 gives 20, 2 gives 10, and 3 or more gives 5.
		if (++ticks >= (40 >> Math.min(func_76458_c(), 3)))
		{
			ticks = 0;
			entityliving.func_70097_a(DamageSource.field_76377_j, 1);
			if (entityliving instanceof EntityPlayer)
			{
				((EntityPlayer) entityliving).func_71020_j(1.0f);
			}
		}
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Desert Curse";
	}
}
