/*
 * Reuses ParticleArcToPoint's curve, but resets its end point to the entity's current middle
 * before each curve step. The particle therefore lands on the entity even if the entity moves.
 */
package welrevio.core.particles;

import net.minecraft.entity.Entity;

/**
 * Arcs to an entity, following it as it moves.
 */
public class ParticleArcToEntity extends ParticleArcToPoint {

	private Entity target;

	public ParticleArcToEntity(ArsMagicaParticle particle, int priority, Entity target, boolean exclusive) {
		super(particle, priority, target.field_70165_t, target.field_70163_u + target.field_70131_O / 2, target.field_70161_v, exclusive);
		this.target = target;
	}

	@Override
	public ParticleArcToEntity generateControlPoints() {
		// Control points are computed from the target at construction. Later entity movement
		// shifts only the curve's end.
		super.generateControlPoints();
		return this;
	}

	@Override
	protected void doUpdate() {
		targetX = target.field_70165_t;
		targetY = target.field_70163_u + target.field_70131_O / 2;
		targetZ = target.field_70161_v;
		super.doUpdate();
	}
}
