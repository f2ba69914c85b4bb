package welrevio.core.particles;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

/**
 * Moves or changes one particle each tick. Lower priorities run first; an unfinished exclusive
 * controller stops the ones after it.
 */
@SideOnly(Side.CLIENT)
public abstract class ParticleController implements Cloneable {

	protected ArsMagicaParticle particle;
	protected int priority;
	protected boolean exclusive;
	protected boolean finished = false;
	protected boolean killParticleOnFinish = false;

	public ParticleController(ArsMagicaParticle particle, int priority, boolean exclusive) {
		this.particle = particle;
		this.priority = priority;
		this.exclusive = exclusive;
	}

	public ParticleController setKillParticleOnFinish(boolean kill) {
		this.killParticleOnFinish = kill;
		return this;
	}

	public int getPriority() {
		return priority;
	}

	public boolean getExclusive() {
		return exclusive;
	}

	public boolean getFinished() {
		return finished;
	}

	public void onUpdate() {
		if (!finished)
			doUpdate();
	}

	protected abstract void doUpdate();

	protected void finish() {
		finished = true;
		if (killParticleOnFinish)
			particle.func_70106_y();
	}

	/**
	 * Copy of this controller bound to another particle (used for particle trails).
	 */
	public ParticleController copyFor(ArsMagicaParticle other) {
		try {
			ParticleController c = (ParticleController) clone();
			c.particle = other;
			c.finished = false;
			return c;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Moves the particle at most speed blocks toward the point; true once within distance.
	 */
	protected boolean moveToward(double x, double y, double z, double speed, double distance) {
		double dx = x - particle.field_70165_t;
		double dy = y - particle.field_70163_u;
		double dz = z - particle.field_70161_v;
		double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (d <= distance)
			return true;
		double step = Math.min(speed, d - distance);
		particle.func_70107_b(particle.field_70165_t + dx / d * step, particle.field_70163_u + dy / d * step, particle.field_70161_v + dz / d * step);
		return false;
	}
}
