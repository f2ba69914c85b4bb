/*
 * Moves the particle along a cubic Bézier curve from where it stood at construction to a target
 * point. Each tick t advances by speed, and the controller finishes at t = 1. Control points come
 * from generateControlPoints or specifyControlPoints. If neither was called before the first tick,
 * the start and target are used, which makes a straight path.
 */
package welrevio.core.particles;

import welrevio.arsmagica.api.AMVector3;

/**
 * Flies along a cubic curve from where the particle starts to a point.
 */
public class ParticleArcToPoint extends ParticleController {

	protected double startX, startY, startZ;
	protected double targetX, targetY, targetZ;
	private AMVector3 first, second;
	private float speed = 0.03f;
	/**
	 * Curve parameter, clamped to 1. At the default speed of 0.03 it reaches 1 on the 34th tick.
	 */
	private float t = 0;

	public ParticleArcToPoint(ArsMagicaParticle particle, int priority, double x, double y, double z, boolean exclusive) {
		super(particle, priority, exclusive);
		this.startX = particle.field_70165_t;
		this.startY = particle.field_70163_u;
		this.startZ = particle.field_70161_v;
		this.targetX = x;
		this.targetY = y;
		this.targetZ = z;
	}

	/**
	 * Random control points, lifted above the straight path.
	 */
	public ParticleArcToPoint generateControlPoints() {
		double dx = targetX - startX, dy = targetY - startY, dz = targetZ - startZ;
		double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// Each control point sits one third (or two thirds) along the line. It is moved on x and z
		// by up to a quarter of the path length either way, and raised by 1 plus up to a quarter
		// of it. For a 4-block path the lift is 1 to 2 blocks.
		first = new AMVector3(startX + dx / 3 + rnd(len), startY + dy / 3 + Math.abs(rnd(len)) + 1, startZ + dz / 3 + rnd(len));
		second = new AMVector3(startX + dx * 2 / 3 + rnd(len), startY + dy * 2 / 3 + Math.abs(rnd(len)) + 1, startZ + dz * 2 / 3 + rnd(len));
		return this;
	}

	private double rnd(double len) {
		return (particle.getRand().nextDouble() - 0.5) * len * 0.5;
	}

	public ParticleArcToPoint specifyControlPoints(AMVector3 first, AMVector3 second) {
		this.first = first;
		this.second = second;
		return this;
	}

	public ParticleArcToPoint SetSpeed(float speed) {
		this.speed = speed;
		return this;
	}

	@Override
	protected void doUpdate() {
		if (first == null)
			specifyControlPoints(new AMVector3(startX, startY, startZ), new AMVector3(targetX, targetY, targetZ));
		t = Math.min(1, t + speed);
		float u = 1 - t;
		double a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
		particle.func_70107_b(a * startX + b * first.x + c * second.x + d * targetX,
				a * startY + b * first.y + c * second.y + d * targetY,
				a * startZ + b * first.z + c * second.z + d * targetZ);
		if (t >= 1)
			finish();
	}
}
