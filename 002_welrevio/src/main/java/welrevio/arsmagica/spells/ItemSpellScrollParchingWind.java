/*
 * A projectile debuff spell carried by a wind projectile with gravity 0 and no bounces, which
 * leaves fading, rising particles behind it. On hitting a living entity, the server applies
 * ArsMagicaBuffEffectBlurredVision, GenericPoison and Slowga together. Each lasts getDuration plus
 * 100 at the casting mode's strength. SpawnClientParticles separately rings the target with 15
 * orbiting particles sized to that same length. Block hits do nothing, and mode 2 costs two air
 * essences.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectBlurredVision;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectGenericPoison;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectSlowga;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFloatUpward;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollParchingWind extends SpellScrollBase implements ICastAtAir, IHaveProjectile, IRangedSpell,
		ISpawnClientParticles, IDebuffingSpell {

	public ItemSpellScrollParchingWind(int id) {
		super(id);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target,
			World world, int x, int y, int z, byte[] particleData) {
		// This repeats getDuration's formula from the caster's current casting mode rather than
		// calling it, so the two must change together. Mode 1 gives 8 * 20 = 160, plus 100 is 260.
		int duration = (int) Math.pow(AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode() + 1, 3) * 20;
		duration += 100;

		// Fifteen particles circle the target with a target distance of 0.75.
		for (int i = 0; i < 15; ++i) {
			// generate particles
			ArsMagicaParticle curParticle = AMCore.proxy.spawnParticleEffect(world, "hr_wind", target.field_70165_t, target.field_70163_u,
					target.field_70161_v);
			// spawnParticleEffect can return null, and that particle is then skipped.
			if (curParticle != null) {
				curParticle.setIgnoreMaxAge(false);
				curParticle.setRGBColorF(1.0f, 0.96f, 0.93f);
				// Particles live twice the buff length, so 520 for mode 1.
				curParticle.setMaxAge(duration * 2);
				curParticle.AddParticleController(
						new ParticleOrbitEntity(curParticle, target, 0.07f, 1, false).SetTargetDistance(0.75f));

			}
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack,
			EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		return null;
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1.0f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return AMCore.proxy.spellProjectileDesertWind;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ) {
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_wind", posX, posY, posZ);
		if (effect != null) {
			effect.setIgnoreMaxAge(false);
			// Each trail puff lives 20 to 39, fades out and drifts upward.
			effect.setMaxAge(20 + rand.nextInt(20));
			effect.setRGBColorF(0.94f, 0.71f, 0.46f);
			effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(0.01f));
			effect.AddParticleController(new ParticleFloatUpward(effect, 0.2f, 0f, 1, false));
		}
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return castingMode == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.airEssence, 2) } : null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "parching_wind";
	}

	@Override
	public String spellScrollName() {
		return "Parching Wind";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.orangeRune,
				ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blackRune };

	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int impactX,
			int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target,
			int castingMode) {
		int duration = getDuration(stack, ArsMagicaBuffs.parchingWind.field_76415_H, castingMode);
		// The extra 100 means even mode 0 lasts 20 + 100 = 120.
		duration += 100;

		// On the client nothing is applied, yet the hit still reports success; only the server
		// adds the buffs.
		if (world.field_72995_K) {
			return true;
		}

		// All three buffs share one duration and amplifier, so they are applied and end together.
		target.func_70690_d(new ArsMagicaBuffEffectBlurredVision(duration, castingMode));
		target.func_70690_d(new ArsMagicaBuffEffectGenericPoison(duration, castingMode));
		target.func_70690_d(new ArsMagicaBuffEffectSlowga(duration, castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		// Evaluates to 1000.
		return 1040 - 40;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellParchingWind";
	}

	@Override
	public String spellDescription() {
		return "Humans are 70% water right? Right now you're more like 10%.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.AIR, ArsMagicaSpellAffinity.WATER);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		return 0;
	}

	@Override
	public int NumBounces(ItemStack stack) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		return -1;
	}

	@Override
	public int[] getDebuffIDs(ItemStack stack) {
		// getDuration returns a non-zero length only for this id.
		return new int[] { ArsMagicaBuffs.parchingWind.field_76415_H };
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode) {
		if (buffID == ArsMagicaBuffs.parchingWind.field_76415_H) {
			// (castingMode+1)^3 * 20 gives 20, 160 and 540 for modes 0 to 2, before callers add
			// 100.
			return ((int) Math.pow(castingMode + 1, 3)) * 20;
		}
		return 0;
	}

}
