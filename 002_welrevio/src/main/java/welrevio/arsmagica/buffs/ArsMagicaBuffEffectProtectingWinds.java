/*
 * Buff whose func_76457_b, on each call, collects every EntityArrow inside the entity's bounding
 * box grown by 1.5 on each axis. It passes each arrow random values through func_70024_g, then
 * defers to the base class.
 */
package welrevio.arsmagica.buffs;

import java.util.ArrayList;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.world.World;

public class ArsMagicaBuffEffectProtectingWinds extends ArsMagicaBuffEffect
{

	public ArsMagicaBuffEffectProtectingWinds(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.protectingWinds.field_76415_H, duration, amplifier);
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
		World world = entityliving.field_70170_p;
		// The untyped list from func_72872_a is cast to ArrayList and again to
		// ArrayList<EntityArrow> for the loop; an empty list simply skips it.
		ArrayList nearbyArrows = (ArrayList) world.func_72872_a(EntityArrow.class, entityliving.field_70121_D.func_72314_b(1.5, 1.5, 1.5));
		// rand.nextDouble() lies in [0, 1), so each axis gets a value in [0, 0.5) and none is ever
		// negative.
		for (EntityArrow arrow : (ArrayList<EntityArrow>) nearbyArrows)
			arrow.func_70024_g(rand.nextDouble() * .5, rand.nextDouble() * .5, rand.nextDouble() * .5);
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Protecting Winds";
	}
}
