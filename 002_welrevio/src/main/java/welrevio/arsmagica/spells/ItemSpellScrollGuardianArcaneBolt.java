/*
 * Defines an arcane bolt variant that cannot be crafted, costs no mana and has its own entity
 * effect. Tower guardians and Hecate are skipped entirely. Players, summoned creatures and withers
 * get a value of 8, and other living targets get 50. That value goes to attackTargetSpecial with
 * an indirect damage source built from the caster. Five reddust particles are then scattered above
 * the target.
 */
package welrevio.arsmagica.spells;

import java.util.Random;

import welrevio.arsmagica.api.spells.interfaces.ICustomSpellDisabled;
import welrevio.arsmagica.entities.EntityHecate;
import welrevio.arsmagica.entities.EntitySummonedCreature;
import welrevio.arsmagica.entities.EntityTowerGuardian;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollGuardianArcaneBolt extends ItemSpellScrollArcaneBolt implements ICustomSpellDisabled {

	public ItemSpellScrollGuardianArcaneBolt(int id) {
		super(id);
	}

	@Override
	public boolean craftable() {
		return false;
	}


	@Override
	public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster, World world,
			EntityLiving affectedEntity, int modifier) 
	{
		int druation = 0;
		// Returning false here leaves these two entity types unaffected.
		if (affectedEntity instanceof EntityTowerGuardian || affectedEntity instanceof EntityHecate)
		{
			return false;
		}
		else if (affectedEntity != null && (affectedEntity instanceof EntityPlayer || affectedEntity instanceof EntitySummonedCreature || affectedEntity instanceof EntityWither))
		{
			druation = 8;
		}
		else if (affectedEntity != null)
		{
			druation = 50;
		}
		// With a null target or null caster nothing is applied and false is returned, so druation
		// is used only when both exist.
		if (affectedEntity != null && caster != null)
		{
			DamageSource src = DamageSource.field_76376_m;
			this.attackTargetSpecial(affectedEntity, src.func_76354_b(caster, caster), druation);
			Random rnd = new Random();

			for (int i = 0; i < 5; i++)
			{
				double factor = 1.0D;
				double movement = 2D;
				double sx = affectedEntity.field_70165_t + (rnd.nextDouble() - 0.5D) * movement;
				// Particles start within 1 block of the target on each axis, are raised by
				// field_70131_O, and get a random positive motion below 1.0 on each axis.
				double sy = affectedEntity.field_70163_u + (rnd.nextDouble() - 0.5D) * movement + affectedEntity.field_70131_O;
				double sz = affectedEntity.field_70161_v + (rnd.nextDouble() - 0.5D) * movement;
				double mx = rnd.nextDouble() * factor;
				double my = rnd.nextDouble() * factor;
				double mz = rnd.nextDouble() * factor;
				world.func_72869_a("reddust", sx, sy, sz, mx, my, mz);
			}
			return true;
		}
		return false;
	}

	public String SpellScrollName()
	{
		return "Arcane Bolt (Tower Guardian Version)";
	}
	@Override
	public float spellManaCost(ItemStack spell) {
		return 0;
	}
}
