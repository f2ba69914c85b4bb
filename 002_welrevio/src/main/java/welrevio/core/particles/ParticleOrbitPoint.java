/*
 * Moves the particle round a centre on a horizontal circle. On the first orbit call it fills any
 * value the setters left unset from the particle's position: the angle from atan2, the radius from
 * the horizontal distance (at least 0.5), and the height offset from the vertical gap. Each call
 * then advances the angle by orbitSpeed divided by the radius, so the particle covers about
 * orbitSpeed blocks of arc a tick. doUpdate here never calls finish.
 */
package welrevio.core.particles;

/**
 * Circles a point at targetDistance, moving orbitSpeed blocks along the circle each tick.
 */
public class ParticleOrbitPoint extends ParticleController {

	protected double targetX, targetY, targetZ;
	protected double orbitSpeed = 0.05;
	/**
	 * NaN means not set; orbit replaces it on its first call.
	 */
	protected double targetDistance = Double.NaN;
	protected double orbitY = Double.NaN;
	private double angle;
	private boolean started = false;
	private boolean angleGiven = false;
	private float shrinkSpeed = 0;
	private float minDistance = 0;
	private boolean ignoreY = false;
	private boolean reverse = false;

	public ParticleOrbitPoint(ArsMagicaParticle particle, double x, double y, double z, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.targetX = x;
		this.targetY = y;
		this.targetZ = z;
	}

	public ParticleOrbitPoint SetOrbitSpeed(double speed) {
		this.orbitSpeed = speed;
		return this;
	}

	public ParticleOrbitPoint SetTargetDistance(double distance) {
		this.targetDistance = distance;
		return this;
	}

	/**
	 * Tightens the orbit by shrinkSpeed a tick, down to minDistance.
	 */
	public ParticleOrbitPoint SetShrinkingOrbit(float shrinkSpeed, float minDistance) {
		this.shrinkSpeed = shrinkSpeed;
		this.minDistance = minDistance;
		return this;
	}

	/**
	 * Leaves the height to the particle's other controllers.
	 */
	public ParticleOrbitPoint setIgnoreYCoordinate(boolean ignore) {
		this.ignoreY = ignore;
		return this;
	}

	/**
	 * True turns the other way round.
	 */
	public ParticleOrbitPoint setRotateDirection(boolean reverse) {
		this.reverse = reverse;
		return this;
	}

	/**
	 * Starting angle in radians.
	 */
	public ParticleOrbitPoint setStartAngle(float angle) {
		this.angle = angle;
		this.angleGiven = true;
		return this;
	}

	protected void orbit(double cx, double cy, double cz) {
		if (!started) {
			started = true;
			double dx = particle.field_70165_t - cx, dz = particle.field_70161_v - cz;
			if (!angleGiven)
				angle = Math.atan2(dz, dx);
			if (Double.isNaN(targetDistance))
				targetDistance = Math.max(0.5, Math.sqrt(dx * dx + dz * dz));
			if (Double.isNaN(orbitY))
				orbitY = particle.field_70163_u - cy;
		}
		if (shrinkSpeed > 0)
			targetDistance = Math.max(minDistance, targetDistance - shrinkSpeed);
		// The radius is floored at 0.1 so the division never uses zero. For example, radius 2 at
		// speed 0.05 gives 0.025 radians a tick, about 252 ticks a lap.
		double step = orbitSpeed / Math.max(0.1, Math.abs(targetDistance));
		angle += reverse ? -step : step;
		particle.func_70107_b(cx + Math.cos(angle) * targetDistance, ignoreY ? particle.field_70163_u : cy + orbitY, cz + Math.sin(angle) * targetDistance);
	}

	@Override
	protected void doUpdate() {
		orbit(targetX, targetY, targetZ);
	}
}
