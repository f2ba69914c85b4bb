/*
 * Scroll spell that moves its target out of one dimension or to a resting point. Self-cast goes
 * through applyEffectEx, which hands the caster to applyEffectToEntityEx unless the scroll is a
 * custom spell that carries a projectile. applyEffectToEntityEx does nothing further when
 * world.field_72995_K is set. It refuses targets under astral distortion or with field_71093_bK of
 * 1. Otherwise it either relocates the target inside its dimension or transfers it to dimension 0
 * when field_71093_bK is -1.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticlesPreCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleOrbitPoint;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public class ItemSpellScrollDivineIntervention extends SpellScrollBase implements IRangedSpell, ICastAtAir,
		ICasterBlockDisabled, ISpawnClientParticles, ISpawnClientParticlesPreCast, ISelfCast, IFriendlyTarget {

	public ItemSpellScrollDivineIntervention(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Every casting mode needs exactly one ender essence; castingMode is ignored.
		return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.enderEssence, 1) };
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "divine_intervention";
	}

	@Override
	public String spellScrollName() {
		return "Divine Intervention";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.whiteRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int hitX, int hitY, int hitZ,
			int hitSide, int castingMode) {
		// A plain scroll, or a custom spell with no projectile, always targets the caster itself,
		// whatever block was hit. A custom spell with a projectile returns false here, so its
		// effect comes only from an entity hit.
		if (!(stack.func_77973_b() instanceof ItemSpellScrollCustomSpell))
			return applyEffectToEntityEx(stack, caster, world, caster, castingMode);
		if (!((ItemSpellScrollCustomSpell) stack.func_77973_b()).hasProjectile(stack)) {
			return applyEffectToEntityEx(stack, caster, world, caster, castingMode);
		}
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target,
			int castingMode) {
		if (world.field_72995_K)
			return true;
		// Both refusal branches return true after only a message to players, so the cast still
		// counts as made.
		if (target.func_82165_m(ArsMagicaBuffs.astralDistortion.field_76415_H)) {
			if (target instanceof EntityPlayer) {
				((EntityPlayer) target).func_71035_c("The distortion around you prevents you from teleporting");
			}
			return true;
		}
		if (target.field_71093_bK == 1) {
			if (target instanceof EntityPlayer) {
				((EntityPlayer) target).func_71035_c("God can't help you now!");
			}
			return true;
		}
		if (target.field_71093_bK != -1) {
			// When func_70602_aC gives null, the world's func_72861_E coordinates are used
			// instead, so coords is never null below.
			ChunkCoordinates coords = target.func_70602_aC();
			if (coords == null) {
				coords = world.func_72861_E();
			}
			int yPos = coords.field_71572_b;

			// Climbs while both the block at yPos and the one above have a non-zero id, so it
			// stops at the first spot with a zero id at yPos or yPos+1. Example: ids non-zero at
			// 64 and 65 and zero at 66, start 64: 64 passes, yPos becomes 65, then 66 fails, so
			// the target lands at 65.
			while ((world.func_72798_a(coords.field_71574_a, yPos, coords.field_71573_c) != 0)
					&& (world.func_72798_a(coords.field_71574_a, yPos + 1, coords.field_71573_c) != 0)) {
				yPos++;
			}
			// Adding 0.5 to x and z centres the target on the block column.
			target.func_70634_a(coords.field_71574_a + 0.5D, yPos, coords.field_71573_c + 0.5D);
		} else if (target.field_71093_bK == -1) {
			AMCore.proxy.utils.doDimensionTransfer(target, 0);
		}

		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		// The same cost of 320 is returned by all three cost methods, so diminished or augmented
		// casting changes nothing.
		return 320;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 320;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 320;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellDivineIntervention";
	}

	@Override
	public String spellDescription() {
		return "Leave the nether, or return to your bed.";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int vX, int vY,
			int vZ, byte[] data) {
		// 250 particles at vY+1 jittered by up to ±0.5, each living 40 to 59 ticks and orbiting
		// the same point at distance 1.3; vX and vZ are used unchanged.
		for (int i = 0; i < 250; ++i) {
			ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(world, "hr_arcane", vX,
					(vY + 1) + (rand.nextDouble() - 0.5), vZ);
			if (particle != null) {
				particle.setIgnoreMaxAge(false);
				particle.setMaxAge(40 + rand.nextInt(20));
				particle.AddParticleController(new ParticleOrbitPoint(particle, vX, (vY + 1)
						+ (rand.nextDouble() - 0.5), vZ, 1, false).SetOrbitSpeed(0.2f).SetTargetDistance(1.3f));
			}
		}

	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target,
			World world, int vX, int vY, int vZ) {
		// No extra data is produced, so SpawnClientParticles gets null for data and ignores it.
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.ENDER);
	}

	@Override
	public boolean NPCCastable() {
		return false;
	}

}
