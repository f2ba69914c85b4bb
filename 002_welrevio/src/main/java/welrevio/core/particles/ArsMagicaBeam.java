/*
 * Client-only beam particle that holds a start point and a target. Each setBeamLocationAndTarget
 * call moves both ends and resets age to 0, and each tick adds one to age. When age reaches maxAge
 * (10 unless changed) the beam is killed, so it stays alive only while it keeps being refreshed.
 */
package welrevio.core.particles;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.api.particles.IBeamParticle;

import net.minecraft.client.particle.EntityFX;
import net.minecraft.world.World;

/**
 * A beam between two points, kept alive while its caster keeps updating it.
 */
@SideOnly(Side.CLIENT)
public class ArsMagicaBeam extends EntityFX implements IBeamParticle {

	private double targetX, targetY, targetZ;
	private int type = 0;
	private int age = 0;
	private int maxAge = 10;
	private boolean firstPersonPlayerCast = false;

	public ArsMagicaBeam(World world, double x, double y, double z, double targetX, double targetY, double targetZ) {
		super(world, x, y, z);
		// Goes through the setter, so the start position is placed and age starts at 0.
		setBeamLocationAndTarget(x, y, z, targetX, targetY, targetZ);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}

	public void setRGBColorF(float r, float g, float b) {
		func_70538_b(r, g, b);
	}

	public void setFirstPersonPlayerCast() {
		this.firstPersonPlayerCast = true;
	}

	/**
	 * Moves both ends; a beam that is moved lives on.
	 */
	public void setBeamLocationAndTarget(double x, double y, double z, double targetX, double targetY, double targetZ) {
		func_70107_b(x, y, z);
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
		// This reset is what keeps a refreshed beam alive.
		this.age = 0;
	}

	@Override
	public void func_70071_h_() {
		// For example, with maxAge 10 and no refresh, the tenth tick after the last set brings age
		// to 10 and the beam dies.
		if (++age >= maxAge)
			func_70106_y();
	}
}
