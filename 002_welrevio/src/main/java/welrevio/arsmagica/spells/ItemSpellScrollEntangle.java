/*
 * Defines a projectile spell scroll that puts the entangled debuff on the entity it hits, and the
 * debuff lasts longer at higher casting modes. applyEffectToEntityEx gets the length from
 * getDuration and adds an ArsMagicaBuffEffectEntangled when field_72995_K is false; block hits do
 * nothing. CreateSpawnClientParticlePacketData writes the caster's casting mode as one int.
 * SpawnClientParticles reads it back to work out the same duration for the root particles it
 * places around the target. getDuration and the particle code share the formula (castingMode + 1)³
 * × 20, so the two must change together.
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
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectEntangled;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleHoldPosition;
import welrevio.core.particles.ParticleLiveForBuffDuration;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollEntangle extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, ISpawnClientParticles, IDebuffingSpell
{
	public ItemSpellScrollEntangle(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Mode 2 costs one plantEssence; modes 0 and 1 need no reagent.
		return castingMode == 2 ? new ItemStack[]{new ItemStack(ArsMagicaItemsCommonProxy.plantEssence)} : null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "entangle";
	}

	@Override
	public String spellScrollName() {
		return "Tangle of Wood and Thorns";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z,	int light, int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		// The duration is worked out before the field_72995_K check but used only when the flag is
		// false. The method returns true either way.
		int duration = this.getDuration(stack, ArsMagicaBuffs.entangled.field_76415_H, castingMode);
		if (!world.field_72995_K){
			target.func_70690_d(new ArsMagicaBuffEffectEntangled(duration, castingMode));
		}
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 150;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellEntangle";
	}

	@Override
	public String spellDescription() {
		return "Entangle your target's legs with roots from the ground.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}


	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1.2f;
	}


	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return AMCore.proxy.spellProjectileLife;
	}


	/**
	 * Left empty, so the projectile leaves no particles in flight.
	 */
	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ) {
	}


	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData) {
		ArsMagicaParticle[] effects = new ArsMagicaParticle[4];
		// Four root particles, each taking one of two textures at random, are placed half a block
		// to either side of the target on the x axis and on the z axis.
		effects[0] = AMCore.proxy.spawnParticleEffect(world, rand.nextBoolean() ? "hr_roots_1" : "hr_roots_2", target.field_70165_t + 0.5D, target.field_70163_u, target.field_70161_v);
		effects[1] = AMCore.proxy.spawnParticleEffect(world, rand.nextBoolean() ? "hr_roots_1" : "hr_roots_2", target.field_70165_t - 0.5D, target.field_70163_u, target.field_70161_v);
		effects[2] = AMCore.proxy.spawnParticleEffect(world, rand.nextBoolean() ? "hr_roots_1" : "hr_roots_2", target.field_70165_t, target.field_70163_u, target.field_70161_v + 0.5D);
		effects[3] = AMCore.proxy.spawnParticleEffect(world, rand.nextBoolean() ? "hr_roots_1" : "hr_roots_2", target.field_70165_t, target.field_70163_u, target.field_70161_v - 0.5D);
		
		// Reads back the single int written by CreateSpawnClientParticlePacketData, so the reads
		// here must stay in the writer's order.
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(particleData, false);
		int cm = rdr.getInt();
		// This repeats getDuration's formula: mode 0 gives 20, mode 1 gives 160, and mode 2 gives
		// 540.
		int duration = ((int) Math.pow(cm + 1, 3)) * 20;
		
		for (ArsMagicaParticle effect : effects){
			if (effect != null){
				// With max age ignored, the particle's life is set by its two controllers. One
				// holds it in place for duration, and the other ties it to the entangled buff on
				// the target.
				effect.setIgnoreMaxAge(true);
				effect.setParticleScale(1.5f);
				effect.AddParticleController(new ParticleHoldPosition(effect, duration, 1, true));
				effect.AddParticleController(new ParticleLiveForBuffDuration(effect, target, ArsMagicaBuffs.entangled.field_76415_H, 2, true));
			}
		}
	}
	
	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		// The casting mode sent comes from the caster's extended properties, not from a
		// castingMode argument, since this method takes none.
		writer.add(AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
		return writer.generate();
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
		// This is the only debuff listed, and it matches the only buff ID for which getDuration
		// returns a non-zero value.
		return new int[]{ArsMagicaBuffs.entangled.field_76415_H};
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode) {
		if (buffID == ArsMagicaBuffs.entangled.field_76415_H){
			// (castingMode + 1) cubed, times 20: modes 0, 1 and 2 give 20, 160 and 540. Any other
			// buff ID falls through to 0.
			return ((int) Math.pow(castingMode + 1, 3)) * 20;
		}
		return 0;
	}
}
