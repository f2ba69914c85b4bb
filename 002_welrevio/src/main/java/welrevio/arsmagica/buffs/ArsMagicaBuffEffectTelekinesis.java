/*
 * Buff that moves nearby EntityItem instances on each call of func_76455_a, then returns the base
 * class result. HandleTelekinesis reads the entity's active telekinesis effect and sets a search
 * radius from its func_76458_c value. For each item whose field_70292_b has reached 50, it shifts
 * the item by 0.4 of the vector from GetMovementVectorBetweenEntities. The shift happens when the
 * sight test passes or the level is 2. Each such item also gets a purple sparkle particle.
 */
package welrevio.arsmagica.buffs;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ArsMagicaBuffEffectTelekinesis extends ArsMagicaBuffEffect
{

	public ArsMagicaBuffEffectTelekinesis(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.telekinesis.field_76415_H, duration, amplifier);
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
	public boolean func_76455_a(EntityLiving entityliving)
	{
		World world = entityliving.field_70170_p;
		HandleTelekinesis(world, entityliving, false);
		return super.func_76455_a(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Telekinesis";
	}

	private void HandleTelekinesis(World world, EntityLiving entity, boolean isRemote)
	{
		PotionEffect pe = AMCore.proxy.utils.GetActiveArsMagicaBuff(entity, ArsMagicaBuffs.telekinesis.field_76415_H);
		// Radius is 5 times one more than func_76458_c(): 0 gives 5, 1 gives 10, 2 gives 15.
		int distance = 5 * (pe.func_76458_c() + 1);
		Entity[] entities = AMCore.proxy.utils.GetEntitiesInAngleNearEntity(world, entity, 360, distance, EntityItem.class, false);
		float speed = -0.35f;
		for (Entity e : entities)
		{
			EntityItem item = (EntityItem) e;
			// Items with field_70292_b below 50 are skipped entirely, with no move and no
			// particle.
			if (item.field_70292_b >= 50)
			{
				AMVector3 movement = AMCore.proxy.utils.GetMovementVectorBetweenEntities(e, entity);
				// sight is true only when func_72933_a returns null for the segment from the
				// item's position to a point func_70047_e() above the entity's position.
				boolean sight = world.func_72933_a(Vec3.func_72443_a(e.field_70165_t, e.field_70163_u, e.field_70161_v), Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v)) == null;
				// At func_76458_c() exactly 2 the sight result is ignored and the item moves
				// regardless.
				if (pe.func_76458_c() == 2 || sight)
				{
					float factor = 0.4f;
					// Each axis subtracts 0.4 of the movement vector; a vector of (5, 0, -2) moves
					// the item by (-2, 0, 0.8).
					e.func_70107_b(e.field_70165_t - (movement.x * factor), e.field_70163_u - (movement.y * factor), e.field_70161_v - (movement.z * factor));
				}
				// The only caller passes false, so every item past the field_70292_b check gets a
				// particle, whether or not it moved.
				if (!isRemote)
				{
					ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", e.field_70165_t + (world.field_73012_v.nextDouble() * .4 - .2), e.field_70163_u + (world.field_73012_v.nextDouble() * .4 - .2), e.field_70161_v + (world.field_73012_v.nextDouble() * .4 - .2));
					// A null particle skips setup; otherwise it gets a max age of 15 to 24, a
					// fade-out controller and colour (0.8, 0, 1).
					if (effect != null)
					{
						effect.setMaxAge(15 + world.field_73012_v.nextInt(10));
						effect.setIgnoreMaxAge(false);
						effect.AddParticleController(new ParticleFadeOut(effect, 1, true));
						effect.setRGBColorF(0.8f, 0, 1f);
					}
				}
			}
		}
	}
}
