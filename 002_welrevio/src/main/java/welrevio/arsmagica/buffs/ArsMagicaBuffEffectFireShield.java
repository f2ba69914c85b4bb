package welrevio.arsmagica.buffs;

import java.util.List;

import net.minecraft.entity.EntityLiving;

/**
 * The holder does not burn, and every living thing within 2 blocks of it catches fire.
 */
public class ArsMagicaBuffEffectFireShield extends ArsMagicaBuffEffectShield
{
	public ArsMagicaBuffEffectFireShield(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.fireShield.field_76415_H, duration, amplifier);
	}

	@Override
	public void func_76457_b(EntityLiving entityliving)
	{
		IgniteNearby(entityliving, 2, 3);
		super.func_76457_b(entityliving);
	}

	/**
	 * Puts the holder out and sets every other living entity within range on fire for the given
	 * seconds. Server side only.
	 */
	static void IgniteNearby(EntityLiving holder, double range, int seconds)
	{
		if (holder.field_70170_p.field_72995_K)
			return;
		holder.func_70066_B();
		List near = holder.field_70170_p.func_72872_a(EntityLiving.class, holder.field_70121_D.func_72314_b(range, range, range));
		for (Object o : near)
		{
			if (o != holder)
			{
				((EntityLiving) o).func_70015_d(seconds);
			}
		}
	}

	@Override
	protected String spellBuffName()
	{
		return "Fire Shield";
	}
}
