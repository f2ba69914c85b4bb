/*
 * Implements a channeled fire beam. Each ApplyChanneledEffect call on the side where
 * world.field_72995_K is true finds the beam end within GetBeamRange (8) and draws the beam plus a
 * random number of particles there. On the other side, every fifth tick damages the living entity
 * pointed at; if there is none, it places Block.field_72067_ar above the block hit. Each call
 * returns the modified mana cost for the stack.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.particles.IBeamParticle;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBeamSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleMoveOnHeading;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumMovingObjectType;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpellScrollFireBeam extends SpellScrollBase implements IRangedSpell, ICastAtAir, IBeamSpell, IDamagingSpell {

	public ItemSpellScrollFireBeam(int par1) {
		super(par1);
	}
	
	@Override
	public String ChanneledLoopSound() {
		return "";
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled) {
		return false;
	}

	@Override
	public double GetBeamRange(EntityLiving caster, ItemStack stack) {
		return 8;
	}

	@Override
	public void SetBeamProperties(IBeamParticle beam, EntityLiving caster, World world, ItemStack stack){
			beam.setRGBColorF(1.0f, 0.3f, 0.0f);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "fire_beam";
	}

	@Override
	public String spellScrollName() {
		return "Blazing Beam";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.orangeRune,
				ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.orangeRune,
				ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.redRune};
	}

	/**
	 * Writes only when the cell above the hit block has id 0, so an occupied cell stays untouched.
	 * Returns true on both sides.
	 */
	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode) {
		if (!world.field_72995_K) {
			if (world.func_72798_a(x, y + 1, z) == 0)
				world.func_94575_c(x, y + 1, z, Block.field_72067_ar.field_71990_ca);
		}
		return true;
	}

	/**
	 * Damage is castingMode + 1 (1 to 3 for modes 0 to 2) and is applied before func_70015_d. That
	 * call gets castingMode * 3 + 1, which is 1 for mode 0 and 7 for mode 2.
	 */
	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		target.func_70097_a(DamageSource.func_76354_b(caster, caster), GetDamage(stack, world, caster, castingMode));
		target.func_70015_d(castingMode * 3 + 1);
		return true;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 0.2f;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 0.6f;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 1.4f;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellBlazingBeam";
	}

	@Override
	public String spellDescription() {
		return "Fire a beam of pure flame!";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.FIRE);
	}

	@Override
	public int GetDamage(ItemStack spellStack, World world, EntityLiving caster, int castingMode) {
		return castingMode + 1;
	}

	@Override
	public int getChargeTime(ItemStack stack) {
		return 600;
	}

	@Override
	public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled) {
		if (world.field_72995_K){
			Vec3 target = null;
			// GetBeamRange ignores its stack, so passing null here is harmless.
			MovingObjectPosition mop = AMCore.proxy.utils.getMovingObjectPosition(world, caster, false, GetBeamRange(caster, null));
			// With no hit, the end point is projected along the caster's look to full range.
			if (mop == null){
				target = AMCore.proxy.utils.extrapolateEntityLook(caster.field_70170_p, caster, GetBeamRange(caster, null));
			}else{
				target = mop.field_72307_f;
			}
			AMCore.spellHelper.SpawnBeam(this, stack, caster, world, target.field_72450_a, target.field_72448_b, target.field_72449_c);
			// nextInt(5 * level + 1) yields 0 to 5 * level particles. At level 0 the bound is 1,
			// so none are spawned.
			int iterations = rand.nextInt((5 * AMCore.config.getGFXLevel()) + 1);
			for (int i = 0; i < iterations; ++i){
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_explosion_2", target.field_72450_a, target.field_72448_b, target.field_72449_c);
				if (effect != null){
					double randPitch = rand.nextInt(360);
					double randYaw = rand.nextInt(360);
					effect.AddParticleController(new ParticleMoveOnHeading(effect, randYaw, randPitch, rand.nextDouble() * 0.02 + 0.01, 1, true));
					effect.setMaxAge(10 + rand.nextInt(20));
					effect.setIgnoreMaxAge(false);
					effect.setParticleScale(0.05f);
				}
			}
		}else{
			// Effects land only on ticks 0, 5, 10 and so on, which limits the rate of damage and
			// block placement. The casting mode comes from the caster's extended properties, not
			// the stack.
			if (ticksChanneled % 5 == 0){
				Entity target = AMCore.proxy.utils.getPointedEntity(world, caster, GetBeamRange(caster, null));
				if (target != null && target instanceof EntityLiving){
					int castingMode = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
					applyEffectToEntityEx(stack, caster, world, (EntityLiving)target, castingMode);
				}else{
					MovingObjectPosition mop = AMCore.proxy.utils.getMovingObjectPosition(world, caster, false, GetBeamRange(caster, null));
					// Only TILE hits place a block; a null result or a non-tile hit does nothing
					// on this tick.
					if (mop != null && mop.field_72313_a == EnumMovingObjectType.TILE){
						this.applyEffectEx(stack, caster, world, mop.field_72311_b, mop.field_72312_c, mop.field_72309_d, mop.field_72310_e, AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
					}
				}
			}
		}
		// Returned on every call, including ticks where no effect was applied.
		return (float)AMCore.spellHelper.GetModifiedSpellManaCost(this, stack, caster);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

}
