/*
 * Channeled storm spell. applyEffectEx only passes false to world.func_72912_H().func_76084_b, and
 * returns false. On each channel tick ApplyChanneledEffect checks func_72867_j. Above 0.9 it rolls
 * for a random bolt near the caster or a strike on a nearby IMob. At 0.9 or below it passes true
 * to func_76084_b instead. Where field_72995_K is true it may also spawn magic symbols orbiting
 * the caster. Each tick returns spellManaCost, which is 8.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollLightningStorm extends SpellScrollBase implements IRangedSpell, ICastAtAir,
		IChanneledSpell, IDamagingSpell {

	public ItemSpellScrollLightningStorm(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int tier) {
		// Needs no reagents at any tier.
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "thunderstorm";
	}

	@Override
	public String spellScrollName() {
		return "Thunderstorm";
	}

	@Override
	public Item[] requiredRunes() {
		// Eight runes with repeats: three white, two blue, two yellow and one black.
		return new Item[]{ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blackRune,
				ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving entityliving, World world, int x, int y, int z,
			int side, int tier) {
		// Runs only when field_72995_K is false, and the cast still reports false.
		if (!world.field_72995_K)
			world.func_72912_H().func_76084_b(false);
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving entityliving, World world,
			EntityLiving target, int tier) {
		return false;
	}

	@Override
	public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled) {
		float rainStrength = world.func_72867_j(1);

		// Bolts and strikes happen only while the value read above exceeds 0.9; otherwise the else
		// branch runs.
		if (rainStrength > 0.9f) {
			if (!world.field_72995_K) {
				int xzradius = 50;
				// spawn lightning bolts at a random location that can see the
				// sky.
				int random = rand.nextInt(100);
				// A roll of 0-19 (20%) drops a bolt at a random spot, 20-79 (60%) strikes a mob,
				// and 80-99 (20%) does nothing this tick.
				if (random < 20) {

					// The offsets range from -50 to 49 around the caster's truncated X and Z.
					int randPosX = (int) caster.field_70165_t + rand.nextInt(xzradius * 2) - xzradius;
					int randPosZ = (int) caster.field_70161_v + rand.nextInt(xzradius * 2) - xzradius;
					int posY = (int) caster.field_70163_u;
					// First climbs until func_72937_j is true. Then it descends while func_72798_a
					// reports 0 for the block below, stopping once posY reaches 0.
					while (!world.func_72937_j(randPosX, posY, randPosZ)) {
						posY++;
					}
					while (world.func_72798_a(randPosX, posY - 1, randPosZ) == 0) {
						if (posY <= 0)
							break;
						posY--;
					}
					EntityLightningBolt bolt = new EntityLightningBolt(world, randPosX, posY, randPosZ);
					world.func_72942_c(bolt);
				} else if (random < 80) {
					// locate a target to be struck by lightning.
					List entities = world.func_72872_a(IMob.class, caster.field_70121_D.func_72314_b(xzradius, 10,
							xzradius));
					// With no mob in range the tick returns the cost at once, which also skips the
					// particle step below.
					if (entities.size() <= 0)
						return this.spellManaCost(stack);
					Entity target = (Entity) entities.get(rand.nextInt(entities.size()));
					if (target != null) {
						// A chosen mob is struck only if func_72937_j is true at its truncated
						// position; otherwise this tick passes without a strike.
						if (world.func_72937_j((int) target.field_70165_t, (int) target.field_70163_u,
								(int) target.field_70161_v)) {
							// The 1 point of direct damage applies only when the caster is an
							// EntityPlayer, but the bolt spawns for any caster.
							if (caster instanceof EntityPlayer)
								target.func_70097_a(DamageSource.func_76365_a((EntityPlayer) caster), 1);
							EntityLightningBolt bolt = new EntityLightningBolt(world, target.field_70165_t,
									target.field_70163_u, target.field_70161_v);
							world.func_72942_c(bolt);
						}
					}
				}
			}

		} else {
			if (!world.field_72995_K)
				world.func_72912_H().func_76084_b(true);
		}

		// On the field_72995_K side, about 60% of ticks spawn one symbol below the caster's
		// position.
		if (world.field_72995_K && rand.nextInt(100) < 60) {
			// spawn magic symbols orbiting the caster.
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_magicsymbol", caster.field_70165_t,
					caster.field_70163_u - 1.0D, caster.field_70161_v);
			if (effect != null) {
				effect.AddParticleController(new ParticleOrbitEntity(effect, caster, new Random().nextDouble() * 0.05
						+ 0.05, 1, false));
				effect.setIgnoreMaxAge(false);
				// Each symbol lasts from 30 to 99 ticks.
				effect.setMaxAge(30 + rand.nextInt(70));
			}

		}
		// spellManaCost ignores its argument, so passing null still yields 8 per channeled tick.
		return this.spellManaCost(null);
	}

	@Override
	public float spellManaCost(ItemStack scroll) {
		return 8.0f;
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled) {
		// No channelling sound is played, and ChanneledLoopSound returns null.
		return false;
	}

	@Override
	public String soundFileName(ItemStack scroll) {
		return "spellLightningStorm";
	}

	@Override
	public String spellDescription() {
		return "Call forth a primal storm to decimate your foes";
	}

	@Override
	public String ChanneledLoopSound() {
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack itemstack) {
		return EnumSet.of(ArsMagicaSpellAffinity.LIGHTNING);
	}

	@Override
	public int GetDamage(ItemStack scroll, World world, EntityLiving caster, int tier) {
		// Reports no damage; the harm comes from the bolts and the 1 point hit.
		return 0;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}
}
