/*
 * Each tick shifts the particle by the fixed vector (mx, my, mz) and multiplies its scale by 0.97.
 * It finishes once the scale drops below 0.01, which takes about 152 ticks from scale 1.
 */
package welrevio.core.particles;

/**
 * Drifts by a fixed step each tick while shrinking away.
 */
public class ParticleConverge extends ParticleController {

	private double mx, my, mz;

	public ParticleConverge(ArsMagicaParticle particle, double mx, double my, double mz, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.mx = mx;
		this.my = my;
		this.mz = mz;
	}

	@Override
	protected void doUpdate() {
		particle.func_70107_b(particle.field_70165_t + mx, particle.field_70163_u + my, particle.field_70161_v + mz);
		float scale = particle.GetParticleScale() * 0.97f;
		particle.setParticleScale(scale);
		if (scale < 0.01f)
			finish();
	}
}
