/*
 * Orbits like ParticleOrbitPoint, but passes the entity's current coordinates to orbit each tick,
 * so the circle follows the entity. It finishes once the entity's field_70128_L is set.
 */
package welrevio.core.particles;

import net.minecraft.entity.Entity;

/**
 * Circles an entity; ends when the entity is gone.
 */
public class ParticleOrbitEntity extends ParticleOrbitPoint {

	private Entity target;

	public ParticleOrbitEntity(ArsMagicaParticle particle, Entity target, double speed, int priority, boolean exclusive) {
		super(particle, target.field_70165_t, target.field_70163_u, target.field_70161_v, priority, exclusive);
		this.target = target;
		// Assigned after super because the parent constructor takes no speed. It replaces the 0.05
		// default.
		this.orbitSpeed = speed;
	}

	@Override
	public ParticleOrbitEntity SetTargetDistance(double distance) {
		super.SetTargetDistance(distance);
		return this;
	}

	public ParticleOrbitEntity setOrbitY(double y) {
		this.orbitY = y;
		return this;
	}

	@Override
	protected void doUpdate() {
		if (target.field_70128_L) {
			finish();
			return;
		}
		orbit(target.field_70165_t, target.field_70163_u, target.field_70161_v);
	}
}
