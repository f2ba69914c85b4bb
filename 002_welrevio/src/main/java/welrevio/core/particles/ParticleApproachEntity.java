/*
 * Each tick steps the particle through moveToward toward the entity's field_70163_u plus half its
 * field_70131_O. It finishes on arrival or once the entity's field_70128_L is set.
 */
package welrevio.core.particles;

import net.minecraft.entity.Entity;

/**
 * Moves toward an entity's middle; done within targetDistance or when the entity is gone.
 */
public class ParticleApproachEntity extends ParticleController {

	private Entity target;
	private double speed;
	private double targetDistance;

	public ParticleApproachEntity(ArsMagicaParticle particle, Entity target, double speed, double targetDistance, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.target = target;
		this.speed = speed;
		this.targetDistance = targetDistance;
	}

	@Override
	protected void doUpdate() {
		// The field_70128_L test comes first, so a gone entity ends the controller without one
		// more step.
		if (target.field_70128_L || moveToward(target.field_70165_t, target.field_70163_u + target.field_70131_O / 2, target.field_70161_v, speed, targetDistance))
			finish();
	}
}
