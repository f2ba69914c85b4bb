/*
 * Lowers the particle's alpha by fadeSpeed each tick and finishes when alpha would reach zero,
 * clamping it to 0. At the default 0.01, a particle starting at alpha 1 fades in about 100 ticks.
 */
package welrevio.core.particles;

public class ParticleFadeOut extends ParticleController {

	private float fadeSpeed = 0.01f;

	public ParticleFadeOut(ArsMagicaParticle particle, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
	}

	public ParticleFadeOut setFadeSpeed(float speed) {
		this.fadeSpeed = speed;
		return this;
	}

	@Override
	protected void doUpdate() {
		float alpha = particle.GetParticleAlpha() - fadeSpeed;
		if (alpha <= 0) {
			particle.SetParticleAlpha(0);
			finish();
		} else {
			particle.SetParticleAlpha(alpha);
		}
	}
}
