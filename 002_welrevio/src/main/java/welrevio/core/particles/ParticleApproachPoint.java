/*
 * Each tick moves the particle in a straight line toward a fixed point through moveToward, and
 * finishes within targetDistance.
 */
package welrevio.core.particles;

/**
 * Moves toward a point at speed blocks a tick; done within targetDistance.
 */
public class ParticleApproachPoint extends ParticleController {

	private double targetX, targetY, targetZ;
	private double speed;
	private double targetDistance;
	private boolean ignoreY = false;

	public ParticleApproachPoint(ArsMagicaParticle particle, double x, double y, double z, double speed, double targetDistance, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.targetX = x;
		this.targetY = y;
		this.targetZ = z;
		this.speed = speed;
		this.targetDistance = targetDistance;
	}

	public ParticleApproachPoint setIgnoreYCoordinate(boolean ignore) {
		this.ignoreY = ignore;
		return this;
	}

	@Override
	protected void doUpdate() {
		// With ignoreY, the particle's own height is passed as the target height. Both the step
		// and the distance test then use only the horizontal gap.
		if (moveToward(targetX, ignoreY ? particle.field_70163_u : targetY, targetZ, speed, targetDistance))
			finish();
	}
}
