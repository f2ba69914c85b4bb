package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Like the fire shield, with a wider reach (3 blocks) and longer burning (5 seconds).
 */
public class ArsMagicaBuffEffectMagmaShield extends ArsMagicaBuffEffectShield
{
	public ArsMagicaBuffEffectMagmaShield(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.magmaShield.field_76415_H, duration, amplifier);
	}

	@Override
	public void func_76457_b(EntityLiving entityliving)
	{
		ArsMagicaBuffEffectFireShield.IgniteNearby(entityliving, 3, 5);
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Magma Shield";
	}
}
