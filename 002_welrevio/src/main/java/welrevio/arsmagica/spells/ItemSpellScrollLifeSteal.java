/*
 * Defines a damaging projectile scroll that hurts the entity it hits and passes part of that
 * damage back to the caster through func_70691_i. GetDamage sets the size of the drain as tier
 * cubed plus one. applyEffectToEntityEx uses it on the server path for both the damage and the
 * caster's share. SpawnClientParticles uses it, with the caster's casting mode, for the number of
 * ember particles that arc from target to caster. shouldCast limits AI casters to when their
 * func_70630_aN value has dropped to half of func_70667_aM or lower. A skull-textured projectile
 * leaves a short-lived red ember at each trail call.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleArcToEntity;
import welrevio.core.particles.ParticleFloatUpward;
import welrevio.core.particles.ParticleLeaveParticleTrail;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollLifeSteal extends SpellScrollBase implements ICastAtAir, ISpawnClientParticles, IHaveProjectile, IRangedSpell, ICasterBlockDisabled, ISpecialAILogic, IDamagingSpell {

	public ItemSpellScrollLifeSteal(int par1) {
		super(par1);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData) {
		// The particle count reuses GetDamage, with the caster's casting mode in place of a tier
		// and a null stack. Mode 2, for example, gives 9 particles.
		int magnitude = GetDamage(null, world, caster, AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
		for (int i = 0; i < magnitude; ++i){
			// Particles start at the target's position, raised by half of target.field_70131_O.
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_ember", target.field_70165_t, target.field_70163_u + target.field_70131_O / 2f, target.field_70161_v);
			if (effect != null){
				// Each ember arcs toward the caster and is removed when the arc finishes. It
				// leaves its own red ember trail that floats upward, and ignores max age so the
				// arc alone decides its lifetime.
				effect.AddParticleController(new ParticleArcToEntity(effect, 1, caster, false).generateControlPoints().setKillParticleOnFinish(true));
				effect.AddParticleController(
						new ParticleLeaveParticleTrail(effect, "hr_ember", false, 5, 1, false).addControllerToParticleList(
								new ParticleFloatUpward(effect, 0.1f, 0.0f, 1, false)).setParticleRGB(0.6f, 0.1f, 0.1f));
				effect.setRGBColorF(0.6f, 0.1f, 0.1f);
				effect.setIgnoreMaxAge(true);
			}
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		// No extra data is packed for the client-particle packet.
		return null;
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int currentTier) {
		// Life essence is needed only at tier 2; other tiers return null.
		if (currentTier == 2){
			return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence, 1) };
		}else{
			return null;
		}
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "life_drain";
	}

	@Override
	public String spellScrollName() {
		return "Life Drain";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.blackRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int powerTier) {
		// Block casts do nothing, so only entity hits drain.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int powerTier) {
		// Damage and the caster's share are applied only when world.field_72995_K is false.
		if (world.field_72995_K)return false;
		
		// For example, tier 0 deals 1 and passes 1 to the caster, tier 1 deals 2 and passes 1, and
		// tier 2 deals 9 and passes 5. The share is ceil(magnitude / 2).
		int magnitude = GetDamage(stack, world, caster, powerTier);
		// The damage source is built with the caster in both argument positions.
		attackTargetSpecial(target, DamageSource.func_76354_b(caster, caster), magnitude);
		
		caster.func_70691_i((int) Math.ceil(magnitude / 2.0));
		
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 45;
	}


	@Override
	public String soundFileName(ItemStack stack) {
		return "spellLifeSteal";
	}

	@Override
	public String spellDescription() {
		return "Om nom their life force.";
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1;
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		return 0;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return CommonProxy.spellProjectileSkull;
	}

	@Override
	public int NumBounces(ItemStack stack) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		return -1;
	}

	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ) {
		// One ember per call, with a floating red trail. setIgnoreMaxAge(false) together with
		// setMaxAge(10) keeps it short-lived, unlike the arcing embers, which ignore max age.
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_ember", posX, posY, posZ);
		if (effect != null){
			effect.AddParticleController(new ParticleLeaveParticleTrail(effect, "hr_ember", false, 5, 1, false).addControllerToParticleList(
					new ParticleFloatUpward(effect, 0.1f, 0.0f, 1, false)).setParticleRGB(0.6f, 0.1f, 0.1f));
			effect.setRGBColorF(0.6f, 0.1f, 0.1f);
			effect.setIgnoreMaxAge(false);
			effect.setMaxAge(10);
		}

	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.LIFE, ArsMagicaSpellAffinity.ENDER);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target) {
		// Any null argument means the AI will not cast.
		if (world == null || caster == null || target == null) return false;
		
		// True once the caster's func_70630_aN value is at most half of func_70667_aM.
		return caster.func_70630_aN() <= caster.func_70667_aM() / 2;
	}

	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target) {
	}

	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target) {
	}

	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster, int powerTier) {
		// Math.pow returns a double, which is truncated to int: tiers 0, 1, 2 and 3 give 1, 2, 9
		// and 28.
		return (int) (Math.pow(powerTier, 3) +1);
	}

}
