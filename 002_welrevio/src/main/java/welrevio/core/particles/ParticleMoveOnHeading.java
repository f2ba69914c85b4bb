/*
 * Turns yaw and pitch in degrees into a per-tick displacement once, then adds it to the particle's
 * position every tick. doUpdate never calls finish.
 */
package welrevio.core.particles;

/**
 * Moves along a fixed heading (degrees) at speed blocks a tick.
 */
public class ParticleMoveOnHeading extends ParticleController {

	private double dx, dy, dz;

	public ParticleMoveOnHeading(ArsMagicaParticle particle, double yaw, double pitch, double speed, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
		this.dx = Math.cos(y) * Math.cos(p) * speed;
		this.dz = Math.sin(y) * Math.cos(p) * speed;
		// Positive pitch gives a negative dy; pitch 90 moves straight down by speed.
		this.dy = -Math.sin(p) * speed;
	}

	@Override
	protected void doUpdate() {
		particle.func_70107_b(particle.field_70165_t + dx, particle.field_70163_u + dy, particle.field_70161_v + dz);
	}
}
