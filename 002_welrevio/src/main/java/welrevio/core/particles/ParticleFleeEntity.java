/*
 * Each tick pushes the particle speed blocks directly away from the entity's field_70163_u plus
 * half its field_70131_O. Once the distance reaches maxDistance, it finishes without moving.
 */
package welrevio.core.particles;

import net.minecraft.entity.Entity;

/**
 * Moves away from an entity at speed blocks a tick; done at maxDistance.
 */
public class ParticleFleeEntity extends ParticleController {

	private Entity source;
	private double speed;
	private double maxDistance;

	public ParticleFleeEntity(ArsMagicaParticle particle, Entity source, double speed, double maxDistance, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.source = source;
		this.speed = speed;
		this.maxDistance = maxDistance;
	}

	@Override
	protected void doUpdate() {
		double dx = particle.field_70165_t - source.field_70165_t;
		double dy = particle.field_70163_u - (source.field_70163_u + source.field_70131_O / 2);
		double dz = particle.field_70161_v - source.field_70161_v;
		double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (d >= maxDistance) {
			finish();
			return;
		}
		// At such a small distance, dividing by d would give an unstable or near-infinite
		// direction, so a random horizontal direction is used instead. dy is zeroed so the push
		// stays level.
		if (d < 0.001) {
			// on top of the entity: pick any direction
			dx = particle.getRand().nextDouble() - 0.5;
			dz = particle.getRand().nextDouble() - 0.5;
			dy = 0;
			d = Math.sqrt(dx * dx + dz * dz);
		}
		particle.func_70107_b(particle.field_70165_t + dx / d * speed, particle.field_70163_u + dy / d * speed, particle.field_70161_v + dz / d * speed);
	}
}
