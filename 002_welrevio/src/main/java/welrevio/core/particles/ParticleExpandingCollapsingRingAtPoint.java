package welrevio.core.particles;

/**
 * Holds the particle on a horizontal ring around a point at a fixed angle; the ring's radius
 * grows from minDistance to maxDistance and shrinks back.
 */
public class ParticleExpandingCollapsingRingAtPoint extends ParticleController {

	private double x, y, z;
	private double minDistance, maxDistance, speed;
	private double distance;
	private double angle;
	private boolean expanding = false;
	private boolean collapseOnce = false;

	public ParticleExpandingCollapsingRingAtPoint(ArsMagicaParticle particle, double x, double y, double z, double minDistance, double maxDistance, double speed, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.x = x;
		this.y = y;
		this.z = z;
		this.minDistance = minDistance;
		this.maxDistance = maxDistance;
		this.speed = speed;
		this.angle = particle.getRand().nextDouble() * Math.PI * 2;
		// without setExpanding the ring starts wide and collapses
		this.distance = maxDistance;
	}

	public ParticleExpandingCollapsingRingAtPoint setExpanding() {
		this.expanding = true;
		this.distance = minDistance;
		return this;
	}

	public ParticleExpandingCollapsingRingAtPoint setCollapseOnce() {
		this.collapseOnce = true;
		return this;
	}

	@Override
	protected void doUpdate() {
		if (expanding) {
			distance += speed;
			if (distance >= maxDistance) {
				distance = maxDistance;
				expanding = false;
			}
		} else {
			distance -= speed;
			if (distance <= minDistance) {
				distance = minDistance;
				if (collapseOnce)
					finish();
				else
					expanding = true;
			}
		}
		particle.func_70107_b(x + Math.cos(angle) * distance, y, z + Math.sin(angle) * distance);
	}
}
