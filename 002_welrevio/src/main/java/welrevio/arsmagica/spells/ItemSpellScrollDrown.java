/*
 * Water projectile that damages a living target as drowning, scaled by casting mode.
 * applyEffectToEntityEx first skips targets with water breathing. It then takes the damage from
 * GetDamage, cuts it to a third for targets with a water shield, and applies it only when
 * world.field_72995_K is false. It ends by pushing a matching player target downward. Block hits
 * return false, and there is no charge time or reagent cost.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFleeEntity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollDrown extends SpellScrollBase implements ICastAtAir, IRangedSpell, IHaveProjectile,
		ISpawnClientParticles, IDamagingSpell {

	public ItemSpellScrollDrown(int spellID) {
		super(spellID);
	}

	@Override
	public int getChargeTime(ItemStack stack) {
		return 0;
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return CommonProxy.spellProjectileWater;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double x, double y, double z) {
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "bubbles", x, y, z);
		if (effect != null) {
			effect.setIgnoreMaxAge(false);
			effect.setMaxAge(10 + rand.nextInt(10));
			effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(0.01f)
					.setKillParticleOnFinish(true));
		}
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "drown";
	}

	@Override
	public String spellScrollName() {
		return "Drown";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blackRune,
				ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blackRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side,
			int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target,
			int castingMode) {
		// A water-breathing target is fully immune, yet the method still returns true and skips
		// the push below.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(target, ArsMagicaBuffs.waterBreathing.field_76415_H)) {
			return true;
		}
		int damage = GetDamage(stack, world, caster, castingMode);
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(target, ArsMagicaBuffs.waterShield.field_76415_H)) {
			// Division by 3.0 and ceil round up. Example castingMode 2: GetDamage gives 2³+2 = 10,
			// and ceil(3.33) = 4.
			damage = (int) Math.ceil(damage / 3.0);
		}
		if (!world.field_72995_K)
			target.func_70097_a(DamageSource.field_76369_e, damage);
		// This push runs whether or not field_72995_K is set, unlike the damage. In Java the
		// negation happens before the integer division, so castingMode 0 gives 0, 1 and 2 give -1,
		// and 3 gives -2.
		if (target.func_70090_H() && target instanceof EntityPlayer) {
			AMCore.proxy.packetSender.SendVelocityAddPacket(world, target, 0, -(castingMode + 1) / 2, 0);
		}
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 55;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellDrown";
	}

	@Override
	public String spellDescription() {
		return "Fill your target's lungs with water, drowning them.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.WATER);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int vX, int vY,
			int vZ, byte[] data) {
		// Two batches of 15 particles, bubbles and then water, are spread down from
		// vY+func_70047_e() by up to field_70131_O. Each lives 10 to 19 ticks and flees the target
		// slowly.
		for (int i = 0; i < 15; ++i) {
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "bubbles", vX,
					vY + target.func_70047_e() - rand.nextDouble() * target.field_70131_O, vZ);
			if (effect != null) {
				effect.setIgnoreMaxAge(false);
				effect.setMaxAge(10 + rand.nextInt(10));
				effect.AddParticleController(new ParticleFleeEntity(effect, target, 0.025f, 5, 1, false));
			}
		}

		for (int i = 0; i < 15; ++i) {
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "water", vX,
					vY + target.func_70047_e() - rand.nextDouble() * target.field_70131_O, vZ);
			if (effect != null) {
				effect.setIgnoreMaxAge(false);
				effect.setMaxAge(10 + rand.nextInt(10));
				effect.AddParticleController(new ParticleFleeEntity(effect, target, 0.025f, 5, 1, false));
			}
		}

	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target,
			World world, int vX, int vY, int vZ) {
		// No packet data is produced, so SpawnClientParticles receives null and uses only the
		// target and coordinates.
		return null;
	}

	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster, int amplification) {
		// Cubic in the amplification plus 2: mode 0 gives 2, 1 gives 3, 2 gives 10 and 3 gives 29.
		return (int) Math.pow(amplification, 3) + 2;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		// Gravity -1, two bounces and a life of -1 are handed to the projectile code unchanged.
		return -1;
	}

	@Override
	public int NumBounces(ItemStack stack) {
		return 2;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		return -1;
	}
	
}
