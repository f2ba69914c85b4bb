package welrevio.core.particles;

/**
 * Keeps the particle where it is for a number of ticks.
 */
public class ParticleHoldPosition extends ParticleController {

	private int ticksLeft;
	private double x, y, z;

	public ParticleHoldPosition(ArsMagicaParticle particle, int ticks, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.ticksLeft = ticks;
		this.x = particle.field_70165_t;
		this.y = particle.field_70163_u;
		this.z = particle.field_70161_v;
	}

	@Override
	protected void doUpdate() {
		particle.func_70107_b(x, y, z);
		if (--ticksLeft <= 0)
			finish();
	}
}
