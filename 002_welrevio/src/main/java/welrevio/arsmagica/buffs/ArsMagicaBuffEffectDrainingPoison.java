/*
 * Every 20 ticks the entity takes amplifier + 1 magic damage, and the caster given at construction
 * may regain the same amount; the tick counter lives on the effect instance.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;

/**
 * Every 20 ticks the entity takes amplifier + 1 magic damage and the caster is healed as much;
 * a poisoned player also tires.
 */
public class ArsMagicaBuffEffectDrainingPoison extends ArsMagicaBuffEffect
{
	private EntityLiving caster;
	private int ticks = 0;

	public ArsMagicaBuffEffectDrainingPoison(int duration, int amplifier, EntityLiving caster)
	{
		super(ArsMagicaBuffs.drainingPoison.field_76415_H, duration, amplifier);
		this.caster = caster;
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
		if (++ticks >= 20)
		{
			ticks = 0;
			int amount = func_76458_c() + 1;
			// The caster heals only if the damage call returns true and the caster is present,
			// alive and not the poisoned entity itself, so poisoning yourself never gives health
			// back. Example: amplifier 2 deals 3 damage and heals the caster 3.
			if (entityliving.func_70097_a(DamageSource.field_76376_m, amount) && caster != null && !caster.field_70128_L && caster != entityliving)
			{
				caster.func_70691_i(amount);
			}
			if (entityliving instanceof EntityPlayer)
			{
				((EntityPlayer) entityliving).func_71020_j(2.0f);
			}
		}
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Draining Poison";
	}
}
