/*
 * Removes potion effects from a target within a budget scaled by casting mode, and kills one
 * summon the target owns. It acts on a hit entity or, through applyEffectEx, on the caster when
 * cast at a block or the air. Effects are chosen in one pass and removed afterwards, with flight
 * given extra handling for players. SpawnClientParticles draws an orbiting sparkle burst and
 * ignores particle data, which CreateSpawnClientParticlePacketData leaves null.
 */
package welrevio.arsmagica.spells;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.entities.EntitySummonedCreature;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollDispel extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISpawnClientParticles, ISelfCast, IFriendlyTarget {

	public ItemSpellScrollDispel(int i) {
		super(i);
	}

	// ###########################################################
	// CONFIGURATION
	// ###########################################################

	// override to provide reagents.
	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		if (castingMode == 2)
			return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.arcaneEssence, 1) };
		else
			return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "dispel";
	}

	@Override
	public String spellScrollName() {
		return "Dispel";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.purpleRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int l, int castingMode) {
		return applyEffectToEntityEx(stack, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		@SuppressWarnings("rawtypes")
		List effectsToRemove = new ArrayList();
		Iterator iter = target.func_70651_bq().iterator();
		// The budget is castingMode squared: 0, 1 or 4 for modes 0, 1 and 2.
		int magnitudeLeft = (int) Math.pow(castingMode, 2);

		while (iter.hasNext()) {
			Integer potionID = ((PotionEffect) iter.next()).func_76456_a();
			PotionEffect pe = target.func_70660_b(Potion.field_76425_a[potionID]);
			int magnitudeCost = pe.func_76458_c();
			// Effects are taken greedily in iteration order. With a budget of 4 and costs of 0, 3
			// and 2, the first two are taken (4, then 1 left) and the 2 is skipped. A cost of 0 is
			// always removable, even in mode 0.
			if (magnitudeLeft >= magnitudeCost) {
				magnitudeLeft -= magnitudeCost;
				effectsToRemove.add(potionID);
			}
		}

		// Returns false only when there is nothing to remove and no summons, so a target with
		// summons still counts as dispelled.
		if (effectsToRemove.size() == 0 && AMCore.proxy.ExtendedPropertiesFor(target).getNumSummons() == 0)
			return false;

		// If flight is among the removed effects, both of a player's capability flags are cleared
		// as well, so losing the buff also ends flying.
		if (target instanceof EntityPlayer && effectsToRemove.contains(ArsMagicaBuffs.flight.field_76415_H)) {
			// turn off flying.
			((EntityPlayer) target).field_71075_bZ.field_75100_b = false;
			((EntityPlayer) target).field_71075_bZ.field_75101_c = false;
		}

		// Removal waits until after the loop so the effect collection is not changed while its
		// iterator is still walking it.
		for (Object potionID : effectsToRemove)
			target.func_82170_o((Integer) potionID);

		// Summons are killed only where field_72995_K is false, using 5000 damage of
		// DamageSource.field_76380_i.
		if (AMCore.proxy.ExtendedPropertiesFor(target).getNumSummons() > 0 && !world.field_72995_K) {
			// only the first summon owned by the target is killed
			Iterator it = world.field_72996_f.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj instanceof EntitySummonedCreature) {
					EntitySummonedCreature ent = (EntitySummonedCreature) obj;
					if (ent.GetOwningEntity() == target) {
						ent.func_70097_a(DamageSource.field_76380_i, 5000);
						break;
					}
				}
			}
		}

		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 60;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellDispel";
	}

	@Override
	public String spellDescription() {
		return "Dispel magical effects from yourself.";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData) {
		ArsMagicaParticle effect;
		// Spawns fifty particles, each at a random angle and 0.5 to 2.0 out horizontally. They
		// fall in a band one field_70131_O tall that ends at field_70163_u plus func_70047_e().
		for (int i = 0; i < 50; i++) {
			int angle = rand.nextInt(360);
			double randY = (target.field_70163_u + target.func_70047_e()) + rand.nextDouble() * target.field_70131_O - target.field_70131_O;
			double distance = rand.nextDouble() * 1.5 + 0.5;

			double randX = target.field_70165_t + Math.cos(angle) * distance;
			double randZ = target.field_70161_v + Math.sin(angle) * distance;

			effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_2", randX, randY, randZ);
			// Each particle orbits the target at a target distance of 0.4 to 1.0 and lives for 40
			// to 59.
			effect.AddParticleController(new ParticleOrbitEntity(effect, target, 0.01f, 1, false).SetTargetDistance(rand.nextDouble() * 0.6 + 0.4));
			effect.setParticleScale(0.5f);
			effect.setIgnoreMaxAge(false);
			effect.setMaxAge((40) + rand.nextInt(20));
			// Half the particles are near white, with every channel from 0.75 to 1.0. The rest are
			// purple: red and blue from 0.7 to 1.0, green at most 0.15.
			if (rand.nextInt(100) < 50) {
				effect.setRGBColorF(0.75f + rand.nextFloat() * 0.25f, 0.75f + rand.nextFloat() * 0.25f, 0.75f + rand.nextFloat() * 0.25f);
			} else
				effect.setRGBColorF(0.7f + rand.nextFloat() * 0.3f, 0f + rand.nextFloat() * 0.15f, 0.7f + rand.nextFloat() * 0.3f);
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}
}
