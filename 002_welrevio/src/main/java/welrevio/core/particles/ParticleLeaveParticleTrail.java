/*
 * Each tick asks AMCore.proxy to spawn a particle named trailName at this particle's position. The
 * new particle gets trailAge as its max age, a fixed or random colour, and a copy of each
 * controller in trailControllers, bound to it through copyFor. The listed controllers serve only
 * as templates; this class never adds them to its own particle.
 */
package welrevio.core.particles;

import java.util.ArrayList;
import java.util.List;

import welrevio.arsmagica.AMCore;

/**
 * Leaves a short-lived particle of another kind behind every tick; each one gets copies of the
 * listed controllers.
 */
public class ParticleLeaveParticleTrail extends ParticleController {

	private String trailName;
	private boolean randomColor;
	private int trailAge;
	private List<ParticleController> trailControllers = new ArrayList<ParticleController>();
	private float r = 1, g = 1, b = 1;

	public ParticleLeaveParticleTrail(ArsMagicaParticle particle, String trailName, boolean randomColor, int trailAge, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.trailName = trailName;
		this.randomColor = randomColor;
		this.trailAge = trailAge;
	}

	public ParticleLeaveParticleTrail addControllerToParticleList(ParticleController controller) {
		trailControllers.add(controller);
		return this;
	}

	public ParticleLeaveParticleTrail setParticleRGB(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
		return this;
	}

	@Override
	protected void doUpdate() {
		ArsMagicaParticle trail = AMCore.proxy.spawnParticleEffect(particle.field_70170_p, trailName, particle.field_70165_t, particle.field_70163_u, particle.field_70161_v);
		// A null result skips the rest of the tick, so no trail particle is made for it.
		if (trail == null)
			return;
		trail.setIgnoreMaxAge(false);
		trail.setMaxAge(trailAge);
		if (randomColor)
			trail.setRGBColorF(particle.getRand().nextFloat(), particle.getRand().nextFloat(), particle.getRand().nextFloat());
		else
			trail.setRGBColorF(r, g, b);
		for (ParticleController c : trailControllers) {
			ParticleController copy = c.copyFor(trail);
			// copyFor returns null when cloning fails, and such a controller is left out.
			if (copy != null)
				trail.AddParticleController(copy);
		}
	}
}
