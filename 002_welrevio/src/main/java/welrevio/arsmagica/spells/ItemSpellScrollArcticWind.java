/*
 * Defines the Arctic Wind scroll: a frost projectile with no gravity and no bounces that slows the
 * living targets it hits and leaves blocks alone. The spell system reads its speed, texture, costs
 * and runes from these overrides and calls applyEffectToEntityEx on a hit. The length of the slow
 * comes from getDuration, which getDebuffIDs ties to the single frostSlowed buff.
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
import welrevio.arsmagica.api.spells.interfaces.ISlowingEffect;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectFrostSlowed;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Freezing wind projectile. An entity hit slows the target with frostSlowed for a time set by the
 * casting mode, and block hits do nothing.
 */
public class ItemSpellScrollArcticWind extends SpellScrollBase implements ICastAtAir, IHaveProjectile, IRangedSpell,
		IDebuffingSpell, ISlowingEffect {

	public ItemSpellScrollArcticWind(int id) {
		super(id);
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1.0f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return AMCore.proxy.spellProjectileFrost;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ) {
		// Each snowflake starts up to 0.25 off the projectile on each axis, since nextFloat() *
		// 0.5 - 0.25 spans -0.25 to just under 0.25.
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_snowflake", posX + rand.nextFloat() * 0.5 - 0.25,
				posY + rand.nextFloat() * 0.5 - 0.25, posZ + rand.nextFloat() * 0.5 - 0.25);
		if (effect != null) {
			effect.setIgnoreMaxAge(false);
			// Each trail particle lives 10 to 14.
			effect.setMaxAge(10 + rand.nextInt(5));
			effect.setParticleScale(0.16f);
			effect.AddParticleController(new ParticleFadeOut(effect, 1, true).setFadeSpeed(0.02f));
		}
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Mode 2 needs one ice essence; every other mode returns null.
		return castingMode == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.iceEssence, 1) } : null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "arctic_wind";
	}

	@Override
	public String spellScrollName() {
		return "Arctic Wind";
	}

	@Override
	public Item[] requiredRunes() {
		// Four runes in this order, with blue appearing twice.
		return new Item[] { ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side,
			int castingMode) {
		// Block hits change nothing and report false.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target,
			int castingMode) {
		// The client reports success without the debuff, which the server applies and syncs.
		if (world.field_72995_K) {
			return true;
		}
		// The duration and the casting mode both go into the effect; mode 1 gives 10 * 20 = 200
		// ticks, and an unknown mode gives 0.
		target.func_70690_d(new ArsMagicaBuffEffectFrostSlowed(getDuration(stack, ArsMagicaBuffs.frostSlowed.field_76415_H, castingMode), castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		// A flat cost of 200, whatever the stack or mode.
		return 200;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellArcticWind";
	}

	@Override
	public String spellDescription() {
		return "A wind so cold your target can barely move.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		// Air and ice are reported together as one set.
		return EnumSet.of(ArsMagicaSpellAffinity.AIR, ArsMagicaSpellAffinity.ICE);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		// Zero here and in NumBounces: no gravity and no bounces.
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
		// The only listed debuff is frostSlowed, the one ID for which getDuration gives a nonzero
		// time.
		return new int[] { ArsMagicaBuffs.frostSlowed.field_76415_H };
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode) {
		// 5, 10 or 20 seconds by mode; any other buff ID or mode gives 0.
		if (buffID != ArsMagicaBuffs.frostSlowed.field_76415_H)
			return 0;
		switch (castingMode) {
		case 0:
			// Lengths are in ticks, so 5 * 20 is 100.
			return 5 * 20;
		case 1:
			return 10 * 20;
		case 2:
			return 20 * 20;
		}
		// Modes outside 0 to 2 fall through to 0, so the debuff has no length.
		return 0;
	}

}
