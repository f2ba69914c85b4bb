/*
 * Trades the caster's health for mana. applyEffectEx takes a health cost from GetDamage, applies
 * it to the caster through func_70097_a, then adds back a share of maximum mana, capped at that
 * maximum, and calls forceSync on the caster's extended properties. The scroll costs no mana, and
 * applyEffectToEntityEx does nothing. SpawnClientParticles draws sparkles that close in on the
 * caster. shouldCast and NPCCastable let AI casters use the spell when their mana is low and
 * func_70630_aN is still high enough.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleApproachEntity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollLifeTap extends SpellScrollBase implements IRangedSpell, ICastAtAir, ICasterBlockDisabled,
		ISpawnClientParticles, ISelfCast, ISpecialAILogic, IDamagingSpell {

	public ItemSpellScrollLifeTap(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int tier) {
		// Only tier 2 asks for a reagent, one life essence; every other tier returns null.
		if (tier == 2)
			return new ItemStack[]{new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence)};
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "life_tap";
	}

	@Override
	public String spellScrollName() {
		return "Life Tap";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.greenRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving caster, World world, int x, int y, int z, int side,
			int tier) {

		// When world.field_72995_K is true the method reports success at once, so the health cost
		// and mana refund run only where it is false.
		if (world.field_72995_K)
			return true;

		// The cost is tier*tier+1, so tiers 0, 1 and 2 cost 1, 2 and 5; at tier 2 with 100 max
		// mana the refund below is 5 * 0.05 * 100 = 25 mana.
		int healthCost = this.GetDamage(scroll, world, caster, tier);

		// unlike normal, this does magic damage.
		float manaRefunded = (float) (healthCost * 0.05 * AMCore.proxy.ExtendedPropertiesFor(caster).getMaxMana());

		// The refund was computed before this call, so it does not depend on how much health the
		// call actually removes.
		caster.func_70097_a(DamageSource.field_76376_m, healthCost);

		// Math.min caps the result at maximum mana, e.g. 90 current plus a 25 refund with a
		// maximum of 100 stores 100.
		AMCore.proxy.ExtendedPropertiesFor(caster).setCurrentMana(
				Math.min(AMCore.proxy.ExtendedPropertiesFor(caster).getCurrentMana() + manaRefunded,
						AMCore.proxy.ExtendedPropertiesFor(caster).getMaxMana()));
		AMCore.proxy.ExtendedPropertiesFor(caster).forceSync();

		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving caster, World world, EntityLiving target,
			int tier) {
		// Casting directly on an entity has no effect and reports false.
		return false;
	}

	@Override
	public float spellManaCost(ItemStack scroll) {
		// Zero mana cost: the price is paid in health instead.
		return 0;
	}

	@Override
	public String soundFileName(ItemStack scroll) {
		return "spellLifeTap";
	}

	@Override
	public String spellDescription() {
		return "Convert life into mana.";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y,
			int z, byte[] particleData) {
		// Fifty particles are placed around the caster at a random horizontal distance of 0.5 to
		// 2.0 and a height within half a block of caster.field_70163_u plus func_70047_e().
		Random rand = new Random();
		for (int i = 0; i < 50; ++i) {
			int angle = rand.nextInt(360);
			double randY = caster.field_70163_u + caster.func_70047_e() + (rand.nextDouble() - 0.5);
			double distance = rand.nextDouble() * 1.5 + 0.5;
			double randX = caster.field_70165_t + Math.cos(angle) * distance;
			double randZ = caster.field_70161_v + Math.sin(angle) * distance;
			// spawnParticleEffect can return null, and those particles are skipped.
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", randX, randY, randZ);
			if (effect != null) {
				effect.AddParticleController(
						new ParticleApproachEntity(effect, caster, 0.10000000149011612D, 0.30000001192092896D, 1,
								false));
				effect.setParticleScale(0.4F);
				// About half the particles get green tones (green 0.15 to 0.45, red and blue at
				// most 0.15); the rest get red and blue from 0.7 to 1.0 with green at most 0.15.
				if (rand.nextInt(100) < 50)
					effect.setRGBColorF(rand.nextFloat() * 0.15F, rand.nextFloat() * 0.3F + 0.15F,
							rand.nextFloat() * 0.15F);
				else
					effect.setRGBColorF(rand.nextFloat() * 0.3F + 0.7F, rand.nextFloat() * 0.15F,
							rand.nextFloat() * 0.3F + 0.7F);
			}
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack scroll, EntityLiving caster, EntityLiving target,
			World world, int x, int y, int z) {
		// No packet data is produced, and SpawnClientParticles does not read particleData.
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack itemstack) {
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

	@Override
	public boolean shouldCast(World world, EntityLiving entityliving, EntityLiving optionalTarget) {
		// AI casts when current mana is at most half of maximum (e.g. at most 100 of 200) and
		// func_70630_aN is at least func_70667_aM / 3, using integer division.
		return AMCore.proxy.ExtendedPropertiesFor(entityliving).getCurrentMana() <= AMCore.proxy
				.ExtendedPropertiesFor(entityliving).getMaxMana() / 2
				&& entityliving.func_70630_aN() >= entityliving.func_70667_aM() / 3;
	}

	@Override
	public void PreCastActions(World world, EntityLiving entityliving, EntityLiving optionalTarget) {
		// not required.
	}

	@Override
	public void PostCastActions(World world, EntityLiving entityliving, EntityLiving optionalTarget) {
		// not required.
	}

	@Override
	public int GetDamage(ItemStack scroll, World world, EntityLiving caster, int tier) {
		return tier * tier + 1;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}
}
