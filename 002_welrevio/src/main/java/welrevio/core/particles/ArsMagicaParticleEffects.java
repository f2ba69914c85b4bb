/*
 * Keeps a client-side list of effects and ticks them. func_78873_a appends any non-null effect.
 * addParticleEffect builds an ArsMagicaParticle with a named texture and sends it through
 * func_78873_a. getParticlesWithinAABB scans the same list for live ArsMagicaParticles inside a
 * box. updateParticles ticks each effect and drops it once its field_70128_L is set. The list is
 * the only shared state, so an effect is ticked only after it has been added here.
 */
package welrevio.core.particles;

import java.util.ArrayList;
import java.util.List;

import welrevio.arsmagica.entities.RenderArsMagicaProjectile;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Takes the place of the game's effect renderer: it holds the mod's particles and beams (and
 * any other effect added to it) and ticks them.
 */
@SideOnly(Side.CLIENT)
public class ArsMagicaParticleEffects extends EffectRenderer {

	/**
	 * Kept in insertion order; adding does not check for duplicates.
	 */
	private List<EntityFX> effects = new ArrayList<EntityFX>();
	private RenderArsMagicaProjectile particleRenderer;

	public ArsMagicaParticleEffects(World world, RenderEngine renderEngine, RenderArsMagicaProjectile particleRenderer) {
		super(world, renderEngine);
		this.particleRenderer = particleRenderer;
	}

	@Override
	public void func_78873_a(EntityFX effect) {
		if (effect != null)
			effects.add(effect);
	}

	public ArsMagicaParticle addParticleEffect(World world, String name, double x, double y, double z) {
		ArsMagicaParticle particle = new ArsMagicaParticle(world, x, y, z);
		particle.SetParticleTextureByName(name);
		func_78873_a(particle);
		return particle;
	}

	public ArsMagicaParticle[] getParticlesWithinAABB(AxisAlignedBB bb) {
		List<ArsMagicaParticle> found = new ArrayList<ArsMagicaParticle>();
		for (EntityFX fx : effects) {
			// The box bounds are inclusive at both ends. Entries with field_70128_L set, or of any
			// other EntityFX type, are skipped.
			if (fx instanceof ArsMagicaParticle && !fx.field_70128_L
					&& fx.field_70165_t >= bb.field_72340_a && fx.field_70165_t <= bb.field_72336_d
					&& fx.field_70163_u >= bb.field_72338_b && fx.field_70163_u <= bb.field_72337_e
					&& fx.field_70161_v >= bb.field_72339_c && fx.field_70161_v <= bb.field_72334_f)
				found.add((ArsMagicaParticle) fx);
		}
		return found.toArray(new ArsMagicaParticle[found.size()]);
	}

	public void updateParticles() {
		// Loops over a copy so that removing entries inside the loop does not break iteration. Any
		// effect added while ticking waits for the next call.
		for (EntityFX fx : new ArrayList<EntityFX>(effects)) {
			if (!fx.field_70128_L)
				fx.func_70071_h_();
			// Checked again after the tick, so an effect that ends during its own update is
			// dropped in the same call.
			if (fx.field_70128_L)
				effects.remove(fx);
		}
	}
}
