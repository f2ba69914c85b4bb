/*
 * Timed buff whose func_76457_b counts down a private tick counter. Each time the counter runs out
 * it passes DamageSource.field_76367_g and 3 to the entity's func_70097_a. It then hands on to the
 * base class.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.DamageSource;

public class ArsMagicaBuffEffectParasiticSeed extends ArsMagicaBuffEffect
{

	/**
	 * Because the counter starts at 0, the very first call already fires.
	 */
	private int ticksToDamage = 0;
	private int maxTicksToDamage = 20;
	
	public ArsMagicaBuffEffectParasiticSeed(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.parasiticSeed.field_76415_H, duration, amplifier);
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
		
		// Post-decrement tests the old value, so after a hit the reset to 20 means the next hit
		// comes on the 21st call (20 down to 1 fail, 0 passes).
		if (ticksToDamage-- <= 0){
			entityliving.func_70097_a(DamageSource.field_76367_g, 3);
			ticksToDamage = maxTicksToDamage;
		}
		
		super.func_76457_b(entityliving);

	}

	@Override
	protected String spellBuffName()
	{
		return "Parasitic Seed";
	}

}
