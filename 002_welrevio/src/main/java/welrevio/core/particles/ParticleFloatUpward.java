package welrevio.core.particles;

/**
 * Rises by floatSpeed each tick (sinks when negative) and drifts sideways by up to jitter.
 */
public class ParticleFloatUpward extends ParticleController {

	private float jitter;
	private float floatSpeed;

	public ParticleFloatUpward(ArsMagicaParticle particle, float jitter, float floatSpeed, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.jitter = jitter;
		this.floatSpeed = floatSpeed;
	}

	@Override
	protected void doUpdate() {
		double dx = (particle.getRand().nextDouble() - 0.5) * 2 * jitter;
		double dz = (particle.getRand().nextDouble() - 0.5) * 2 * jitter;
		particle.func_70107_b(particle.field_70165_t + dx, particle.field_70163_u + floatSpeed, particle.field_70161_v + dz);
	}
}
