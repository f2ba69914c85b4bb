/*
 * Moves each colour channel of the particle toward a target by at most shiftSpeed a tick. When all
 * three channels match, it either finishes (after SetEndOnReachingTargetColor) or clears the
 * target. Clearing the target makes the next tick draw a new random one within the min/max range.
 * A target set with SetColorTarget is used first.
 */
package welrevio.core.particles;

/**
 * Shifts the particle's colour toward a target colour, picking a new random one inside the
 * range each time it is reached (unless told to end there).
 */
public class ParticleColorShift extends ParticleController {

	private float minR = 0, minG = 0, minB = 0, maxR = 1, maxG = 1, maxB = 1;
	private float shiftSpeed = 0.01f;
	private float targetR, targetG, targetB;
	private boolean hasTarget = false;
	private boolean endOnTarget = false;

	public ParticleColorShift(ArsMagicaParticle particle, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
	}

	public ParticleColorShift SetShiftSpeed(float speed) {
		this.shiftSpeed = speed;
		return this;
	}

	public ParticleColorShift SetColorRange(float minR, float minG, float minB, float maxR, float maxG, float maxB) {
		this.minR = minR;
		this.minG = minG;
		this.minB = minB;
		this.maxR = maxR;
		this.maxG = maxG;
		this.maxB = maxB;
		return this;
	}

	public ParticleColorShift SetColorTarget(float r, float g, float b) {
		this.targetR = r;
		this.targetG = g;
		this.targetB = b;
		this.hasTarget = true;
		return this;
	}

	public ParticleColorShift SetEndOnReachingTargetColor() {
		this.endOnTarget = true;
		return this;
	}

	private float step(float from, float to) {
		// Snaps to the target once within one step, which lets the exact equality test in doUpdate
		// succeed. For example, 0.50 toward 0.505 at speed 0.01 returns 0.505.
		if (Math.abs(to - from) <= shiftSpeed)
			return to;
		return from + (to > from ? shiftSpeed : -shiftSpeed);
	}

	@Override
	protected void doUpdate() {
		if (!hasTarget) {
			java.util.Random r = particle.getRand();
			SetColorTarget(minR + r.nextFloat() * (maxR - minR), minG + r.nextFloat() * (maxG - minG), minB + r.nextFloat() * (maxB - minB));
		}
		float red = step(particle.GetParticleRed(), targetR);
		float green = step(particle.GetParticleGreen(), targetG);
		float blue = step(particle.GetParticleBlue(), targetB);
		particle.setRGBColorF(red, green, blue);
		// Clearing hasTarget makes the next tick pick a new random target, so without the end flag
		// the colour keeps wandering until something else finishes the controller.
		if (red == targetR && green == targetG && blue == targetB) {
			if (endOnTarget)
				finish();
			else
				hasTarget = false;
		}
	}
}
