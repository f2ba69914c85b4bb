/*
 * Records the particle's offset from the entity at construction. Each tick it places the particle
 * at the entity's current coordinates plus that offset. It finishes once the entity's
 * field_70128_L is set.
 */
package welrevio.core.particles;

import net.minecraft.entity.Entity;

/**
 * Keeps the particle's starting offset from an entity as the entity moves.
 */
public class ParticleFollowEntity extends ParticleController {

	private Entity target;
	private double offX, offY, offZ;

	public ParticleFollowEntity(ArsMagicaParticle particle, int priority, Entity target, boolean exclusive) {
		super(particle, priority, exclusive);
		this.target = target;
		// The offset is taken from the entity's raw coordinates, not its middle.
		this.offX = particle.field_70165_t - target.field_70165_t;
		this.offY = particle.field_70163_u - target.field_70163_u;
		this.offZ = particle.field_70161_v - target.field_70161_v;
	}

	@Override
	protected void doUpdate() {
		if (target.field_70128_L) {
			finish();
			return;
		}
		particle.func_70107_b(target.field_70165_t + offX, target.field_70163_u + offY, target.field_70161_v + offZ);
	}
}
