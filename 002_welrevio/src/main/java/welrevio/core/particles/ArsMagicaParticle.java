/*
 * Each tick the particle adds to its age and steps its sprite frame when the texture is animated.
 * It then runs its controllers in priority order, and finally dies once at its maximum age unless
 * ignoreMaxAge is set. The animation range and sheet widths come only from
 * SetParticleTextureByName; until it is called, the range is 0 to 0 and no frame advances.
 * Controllers read and change the particle through its public setters and getters, and may end it
 * early.
 */
package welrevio.core.particles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import welrevio.arsmagica.AMCore;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.particle.EntityFX;
import net.minecraft.world.World;

/**
 * Client particle cut from a sprite sheet. It ages each tick, runs its controllers and dies at
 * its maximum age unless told to ignore it.
 */
@SideOnly(Side.CLIENT)
public class ArsMagicaParticle extends EntityFX {

	/**
	 * Names a particle can be spawned with; the beta particle settings index into this list.
	 */
	public static final String[] particleTypes = { "hr_arcane", "hr_ember", "hr_flash", "hr_flash_1", "hr_flash_2",
			"hr_sparkles_1", "hr_sparkles_2", "hr_wind", "hr_smoke", "hr_smoke_2", "hr_smoke_3", "hr_magicsymbol",
			"hr_snowflake", "hr_fire_anim", "hr_rotating_rings", "hr_roots_1", "hr_roots_2", "hr_pulse", "hr_lensflare",
			"hr_explosion_1", "hr_explosion_2", "hr_explosion_3", "hr_explosion_4", "hr_leaves", "hr_heart", "hr_skull",
			"hr_plant", "hr_lightning_ring", "hr_ghost", "hr_frost_burst", "hr_earth_ball", "radiant", "redstone",
			"water", "bubbles", "lightning_bolts_1", "lightning_bolts_2", "lightning_bolts_3" };

	// animated sheets: name, frame count (128 px frames on a sheet 4 frames wide)
	private static final String[] animatedNames = { "hr_fire_anim", "hr_explosion_1", "hr_explosion_2", "hr_explosion_3",
			"hr_explosion_4", "hr_rotating_rings", "hr_lightning_ring", "hr_pulse", "hr_ghost", "hr_smoke", "hr_smoke_2",
			"hr_smoke_3", "hr_frost_burst" };
	/**
	 * Animated sheets hold frames 0 to 15, laid out 4 by 4 as 128 px frames on a 512 px image.
	 */
	private static final int animatedFrames = 16;

	/**
	 * Kept in ascending priority order, because AddParticleController re-sorts the list after each
	 * add.
	 */
	private List<ParticleController> controllers = new ArrayList<ParticleController>();
	private String textureFile = "";
	private float textureImageWidth = 64;
	private float textureFrameWidth = 64;
	private int animationStart = 0;
	private int animationEnd = 0;
	/**
	 * Index of the current frame. It only advances when the range end is above its start.
	 */
	private int frame = 0;
	private boolean playOnce = true;
	/**
	 * Counts ticks since spawn. setParticleAge can move it, which shifts when the max-age check
	 * fires.
	 */
	private int particleAge = 0;
	private int particleMaxAge = 20;
	private boolean ignoreMaxAge = false;
	private float scaleX = 1, scaleY = 1, scaleZ = 1;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean doRender = true;
	private Random rand = new Random();

	public ArsMagicaParticle(World world, double x, double y, double z) {
		super(world, x, y, z);
		this.func_70107_b(x, y, z);
	}

	public void SetParticleTextureByName(String name) {
		textureFile = AMCore.proxy.GetResourcePath("particles/" + name + ".png");
		// These are the defaults for a still sprite: one 64 px frame and a range of 0 to 0, so
		// ticking never advances the frame.
		textureImageWidth = textureFrameWidth = 64;
		animationStart = animationEnd = 0;
		for (String anim : animatedNames) {
			// A name found on the animated list switches to the 512 px sheet with frames 0 to 15.
			if (anim.equals(name)) {
				textureFrameWidth = 128;
				textureImageWidth = 512;
				animationEnd = animatedFrames - 1;
			}
		}
		frame = animationStart;
	}

	@Override
	public String func_70073_O() {
		return textureFile;
	}

	public int GetAnimationStart() {
		return animationStart;
	}

	public int GetAnimationEnd() {
		return animationEnd;
	}

	public float GetTextureFrameWidth() {
		return textureFrameWidth;
	}

	public float GetTextureImageWidth() {
		return textureImageWidth;
	}

	/**
	 * When set, the particle dies after its animation has run once; otherwise the animation loops.
	 */
	public void setPlayOnce(boolean playOnce) {
		this.playOnce = playOnce;
	}

	public void disablePlayOnce() {
		this.playOnce = false;
	}

	public void setMaxAge(int maxAge) {
		this.particleMaxAge = maxAge;
	}

	public void setIgnoreMaxAge(boolean ignore) {
		this.ignoreMaxAge = ignore;
	}

	public int GetParticleAge() {
		return particleAge;
	}

	public int GetParticleMaxAge() {
		return particleMaxAge;
	}

	public void setParticleAge(int age) {
		this.particleAge = age;
	}

	public void setParticleScale(float scale) {
		setParticleScale(scale, scale, scale);
	}

	public void setParticleScale(float x, float y, float z) {
		scaleX = x;
		scaleY = y;
		scaleZ = z;
	}

	public float GetParticleScale() {
		// Only the x scale is returned.
		return scaleX;
	}

	public void SetParticleAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float GetParticleAlpha() {
		return alpha;
	}

	public void setRGBColorF(float r, float g, float b) {
		red = r;
		green = g;
		blue = b;
	}

	public float GetParticleRed() {
		return red;
	}

	public float GetParticleGreen() {
		return green;
	}

	public float GetParticleBlue() {
		return blue;
	}

	public void setDoRender(boolean doRender) {
		this.doRender = doRender;
	}

	public Random getRand() {
		return rand;
	}

	public void AddParticleController(ParticleController controller) {
		controllers.add(controller);
		// Lower priority values sort first, so they run first on each tick.
		Collections.sort(controllers, new Comparator<ParticleController>() {
			@Override
			public int compare(ParticleController a, ParticleController b) {
				return a.getPriority() - b.getPriority();
			}
		});
	}

	public void ClearParticleControllers() {
		controllers.clear();
	}

	@Override
	public void func_70071_h_() {
		particleAge++;
		// For example, an animated play-once particle starting at frame 0 shows frames 1 to 15 on
		// ticks 1 to 15. It dies on tick 16, when the frame would become 16. With playOnce off,
		// the frame wraps to the start instead.
		if (animationEnd > animationStart) {
			if (++frame > animationEnd) {
				if (playOnce) {
					// Returns before the controllers run, so none of them sees this final tick.
					func_70106_y();
					return;
				}
				frame = animationStart;
			}
		}
		// Iterates over a copy, because finished controllers are removed from the real list inside
		// the loop.
		for (ParticleController c : new ArrayList<ParticleController>(controllers)) {
			if (c.getFinished()) {
				controllers.remove(c);
				continue;
			}
			c.onUpdate();
			// A controller's update may have killed the particle; in that case nothing more runs
			// this tick.
			if (field_70128_L)
				return;
			// An exclusive controller that has not finished stops every controller after it in
			// priority order, for this tick only.
			if (c.getExclusive() && !c.getFinished())
				break;
		}
		// With ignoreMaxAge set, the age limit is skipped, leaving the end of the animation or a
		// controller to end the particle.
		if (!ignoreMaxAge && particleAge >= particleMaxAge)
			func_70106_y();
	}
}
