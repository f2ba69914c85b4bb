/*
 * Projectile spell that, on hitting a living target, applies a draining poison buff whose length
 * grows with the casting mode. applyEffectToEntityEx asks getDuration for seconds, and
 * getDebuffIDs and getDuration agree on the single drainingPoison id. Block hits do nothing
 * because applyEffectEx returns false. NPC callers check shouldCast first and then use the empty
 * pre and post hooks. The trail and hit particles are built only from local random offsets.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectDrainingPoison;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFleeEntity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollDrainingPoison extends SpellScrollBase implements IRangedSpell, ICastAtAir,
		IHaveProjectile, ISpecialAILogic, ICasterBlockDisabled, ISpawnClientParticles, IDebuffingSpell {

	public ItemSpellScrollDrainingPoison(int spellID) {
		super(spellID);
	}

	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target) {
		// NPCs cast only when func_70630_aN() is below two-thirds of func_70667_aM(), with the
		// division done before the multiply. With int values and 20 as the second value, 20/3
		// truncates to 6, giving a threshold of 12.
		return caster.func_70630_aN() < (caster.func_70667_aM() / 3) * 2;
	}

	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target) {
	}

	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target) {
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 0.7f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return CommonProxy.spellProjectileSkull;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double x, double y, double z) {
		// Each trail step puts one particle within ±0.5 of the projectile on every axis. It lives
		// 10 to 19 ticks, is tinted dark red, and is removed once its fade finishes.
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_ember",
				x + rand.nextDouble() - 0.5, y + rand.nextDouble() - 0.5, z + rand.nextDouble() - 0.5);
		if (effect != null) {
			effect.setIgnoreMaxAge(false);
			effect.setMaxAge(10 + rand.nextInt(10));
			effect.setRGBColorF(0.6f, 0, 0);
			effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(0.01f)
					.setKillParticleOnFinish(true));
		}
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Only casting mode 2 costs a reagent, one plant essence. Every other mode returns null,
		// meaning no reagent.
		if (castingMode == 2) {
			return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.plantEssence) };

		}
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "draining_poison";
	}

	@Override
	public String spellScrollName() {
		return "Draining Poison";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune,
				ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.greenRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side,
			int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target,
			int castingMode) {
		if (world.field_72995_K)
			return true;
		// Duration comes back in seconds and is multiplied by 20 for the buff. Example castingMode
		// 2: 2³+5 = 13 seconds, so 260 is passed on. Mode 0 gives 5 seconds, or 100.
		int duration = getDuration(stack, ArsMagicaBuffs.drainingPoison.field_76415_H, castingMode);

		// The buff also receives the casting mode and the caster, so the caster's strength and
		// identity travel with the effect.
		target.func_70690_d(new ArsMagicaBuffEffectDrainingPoison(duration * 20, castingMode, caster));

		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 280;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellDrainingPoison";
	}

	@Override
	public String spellDescription() {
		return "Decay eats away at your target, both damaging and exhausting them while boosting you.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int vX, int vY,
			int vZ, byte[] data) {
		// 15 smoke particles start within ±0.5 of the target's field_70165_t, field_70161_v and
		// field_70163_u plus func_70047_e(), are tinted dark red and flee the target. vX, vY and
		// vZ are not used.
		for (int i = 0; i < 15; ++i) {
			ArsMagicaParticle effect = AMCore.proxy
					.spawnParticleEffect(world, "hr_smoke_3", target.field_70165_t + rand.nextDouble() - 0.5,
							target.field_70163_u + target.func_70047_e() + rand.nextDouble() - 0.5, target.field_70161_v
									+ rand.nextDouble() - 0.5);
			if (effect != null) {
				effect.setMaxAge(10 + rand.nextInt(20));
				effect.setIgnoreMaxAge(false);
				effect.setRGBColorF(0.5f, 0, 0);
				effect.AddParticleController(new ParticleFleeEntity(effect, target, 0.1f, 2, 5, false));
			}
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target,
			World world, int vX, int vY, int vZ) {
		return null;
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
		return 1;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		// Gravity 0, one bounce and a life of -1 are passed to the projectile code as they stand.
		return -1;
	}

	@Override
	public int[] getDebuffIDs(ItemStack stack) {
		return new int[] { ArsMagicaBuffs.drainingPoison.field_76415_H };
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int modifier) {
		if (buffID == ArsMagicaBuffs.drainingPoison.field_76415_H) {
			// Any other buff id gets 0, so only drainingPoison has a duration here.
			return (int) Math.pow(modifier, 3) + 5;
		}
		return 0;
	}

}
