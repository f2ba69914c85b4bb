/*
 * Defines the Chain Lightning spell scroll: a lightning spell that strikes one living target and
 * then arcs to nearby living entities, costs 160 mana and needs a lightning essence reagent only
 * in casting mode 2. When world.field_72995_K is set, applyEffectEx looks for a pointed entity
 * within range and, if it is an EntityLiving, sends packet 15 carrying the caster's field_70157_k,
 * look vector and range. When the flag is clear, applyEffectToEntityEx plays two sounds, damages
 * the first target and chains arcs with falling damage through performAttack. SpawnClientParticles
 * walks a similar chain to draw bolts.
 */
package welrevio.arsmagica.spells;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpellScrollChainLightning extends SpellScrollBase implements IRangedSpell, ICastAtAir, ICasterBlockDisabled, ISpawnClientParticles, IDamagingSpell {

	/**
	 * Maximum distance passed to getPointedEntity, and also written into the packet so the
	 * receiver gets the same limit.
	 */
	public static final float range = 25;

	public ItemSpellScrollChainLightning(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spell, int castingMode) {
		// Mode 2 needs one lightning essence; every other mode returns null, meaning no reagent.
		return castingMode == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.lightningEssence, 1) } : null;
	}

	@Override
	public String spellScrollTexture(ItemStack spellstack) {
		return "chain_lightning";
	}

	@Override
	public String spellScrollName() {
		return "Chain Lightning";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {
				ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.blueRune
		};
	}

	@Override
	public boolean applyEffectEx(ItemStack spell, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode) {
		// Does work only when field_72995_K is set, and returns true only when a living entity is
		// pointed at; otherwise it returns false.
		if (world.field_72995_K) {
			Entity entityHit = AMCore.proxy.utils.getPointedEntity(world, caster, range);

			if (entityHit != null && entityHit instanceof EntityLiving) {
				Vec3 look = caster.func_70676_i(1f);
				// ask the server to cast the spell along the caster's look vector
				AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 15, new ArsMagicaDataWriter().add(caster.field_70157_k).add((float) look.field_72450_a).add((float) look.field_72448_b).add((float) look.field_72449_c).add(range).generate()));
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Shared by the chain in applyEffectToEntityEx and the chain in SpawnClientParticles; the
	 * damage source is built with the caster as both of its arguments.
	 */
	public void performAttack(EntityLiving caster, EntityLiving target, int damage) {
		attackTargetSpecial(target, DamageSource.func_76354_b(caster, caster), damage);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster,
			World world, EntityLiving entity, int castingMode) {
		if (!world.field_72995_K) {
			// Damage from GetDamage is 5 * castingMode + 3, for example 3 in mode 0, 8 in mode 1
			// and 13 in mode 2.
			int damage = GetDamage(spell, world, caster, castingMode);
			world.field_73016_r = 2;
			world.func_72908_a(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, "ambient.weather.thunder", 0.5f, 0.8f + rand.nextFloat() * 0.1f);

			world.func_72908_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, "random.explode", 0.5f, 0.5f + rand.nextFloat() * 0.1f);
			performAttack(caster, entity, damage);

			// Holds the caster and every entity hit so far, so the chain never jumps back to the
			// caster or strikes an entity twice.
			List excludeEntities = new ArrayList();
			excludeEntities.add(caster);
			EntityLiving lastTarget = entity;
			excludeEntities.add(lastTarget);

			// Arc count grows with casting mode: 1 in mode 0, 3 in mode 1, 5 in mode 2.
			int arcs = 1 + castingMode * 2;

			// each arc jumps to the nearest unhit entity, with falling damage
			for (int i = 0; i < arcs; ++i) {

				// Searches within 8 of the last entity hit, so each arc starts from where the
				// previous one landed; SpawnClientParticles passes true for the fourth argument
				// where this passes false.
				Entity nextTarget = AMCore.proxy.utils.GetClosestEntityToEntity(world, lastTarget, 8d, false, excludeEntities, EntityLiving.class);
				if (nextTarget == null) {
					// No candidate left ends the chain early, still reporting success.
					return true;
				}

				// A result that is not an EntityLiving uses up an arc without being excluded and
				// without moving lastTarget.
				if (nextTarget instanceof EntityLiving) {
					excludeEntities.add(nextTarget);
					// Integer division lowers damage per arc; with 13 damage in mode 2 the five
					// arcs deal 13, 6, 4, 3 and 2.
					performAttack(caster, (EntityLiving) nextTarget, damage / (i + 1));
					lastTarget = (EntityLiving) nextTarget;
				}
			}
			return true;
		}
		// Also returns true when field_72995_K is set, even though nothing was done.
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spell) {
		return 160f;
	}

	@Override
	public String soundFileName(ItemStack spell) {
		return "spellChainLightning";
	}

	@Override
	public String spellDescription() {
		return "I prescribe the \"shock therapy\" treatment...";
	}

	@Override
	public EnumSet getAffinity(ItemStack spell) {
		return EnumSet.of(ArsMagicaSpellAffinity.LIGHTNING);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target,
			World world, int x, int y, int z, byte[] extraData) {
		// Without a target there is no chain to draw.
		if (target == null) {
			return;
		}

		List excludeEntities = new ArrayList();
		excludeEntities.add(caster);

		// Arc count comes from the caster's stored casting mode rather than a parameter, so it
		// matches the damage chain only when that stored mode equals the mode used there.
		int arcs = 1 + AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode() * 2;
		// First bolt links the caster to the initial target; later bolts link each hit entity to
		// the next.
		AMCore.proxy.utils.BoltFromEntityToEntity(world, caster, caster, target, 0);

		EntityLiving lastTarget = target;
		excludeEntities.add(lastTarget);
		for (int i = 0; i < arcs; ++i) {
			Entity nextTarget = AMCore.proxy.utils.GetClosestEntityToEntity(world, lastTarget, 8d, true, excludeEntities, EntityLiving.class);
			if (nextTarget == null) {
				break;
			}

			if (nextTarget instanceof EntityLiving) {
				excludeEntities.add(nextTarget);
				// With field_72995_K set a bolt is drawn; otherwise performAttack runs with zero
				// damage on each chained entity.
				if (world.field_72995_K) {
					AMCore.proxy.utils.BoltFromEntityToEntity(world, caster, lastTarget, nextTarget, 0);
				} else {
					performAttack(caster, (EntityLiving) nextTarget, 0);
				}

				lastTarget = (EntityLiving) nextTarget;
			}
		}

	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack spell,
			EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		// No extra data is sent, so SpawnClientParticles receives whatever the caller passes for a
		// null payload.
		return null;
	}

	@Override
	public int GetDamage(ItemStack spell, World world, EntityLiving caster, int castingMode) {
		// Equivalent to castingMode * 5 + 3.
		return castingMode * 4 + castingMode + 3;
	}
}
