/*
 * Defines a ranged debuff scroll whose projectile, on striking a living entity, gives it an astral
 * distortion buff effect built from getDuration's tick count and the casting mode. The projectile
 * settings (speed 1.0, no bounces, zero gravity, life -1) and a small purple particle trail
 * describe its flight. getDebuffIDs and getDuration share the buff ID field_76415_H, so a nonzero
 * duration comes only from that ID with modes 0 to 2. The rune list and the 150 mana cost do not
 * vary by mode; only the reagent does.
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
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectAstralDistortion;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Ranged debuff scroll. An entity hit applies astral distortion, which keeps the target from
 * teleporting; block hits do nothing.
 */
public class ItemSpellScrollAstralDistortion extends SpellScrollBase implements ICastAtAir, IHaveProjectile, IRangedSpell, IDebuffingSpell {

	public ItemSpellScrollAstralDistortion(int id) {
		super(id);
	}

	@Override
	public float ProjectileSpeed(ItemStack spell) {
		return 1.0f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack spell) {
		return AMCore.proxy.spellProjectileEnder;
	}

	@Override
	public int NumBounces(ItemStack spell) {
		return 0;
	}

	@Override
	public int ProjectileGravity(ItemStack spell) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack spell) {
		return -1;
	}

	@Override
	public void spawnProjectileTrail(ItemStack spell, World world, double x, double y, double z) {
		// The null check means a tick that gets no particle back simply draws nothing, and none of
		// the setters below run.
		ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(world, "hr_pulse", x, y, z);
		if (particle != null) {
			particle.setRGBColorF(0.6f, 0.2f, 0.8f);
			particle.AddParticleController(new ParticleFloatUpward(particle, 0.1f, -0.01f, 1, true));
			// The lifetime is 15 to 19 ticks.
			particle.setMaxAge(15 + rand.nextInt(5));
			particle.setIgnoreMaxAge(false);
			particle.setParticleScale(0.2f);
		}
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spell, int castingMode) {
		// Only casting mode 2 costs a reagent, one ender essence.
		if (castingMode == 2) {
			// A new array and stack are built on each call, with the one-argument ItemStack
			// constructor giving a single item.
			return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.enderEssence)};
		}
		// Modes 0 and 1, and any value other than 2, fall through to null.
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "astral_distortion";
	}

	@Override
	public String spellScrollName() {
		return "Astral Distortion";
	}

	@Override
	public Item[] requiredRunes() {
		// Four runes in a fixed order, purple and black alternating.
		return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.purpleRune,
				ArsMagicaItemsCommonProxy.blackRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack spell, EntityLiving caster, World world, int blockx, int blocky, int blockz, int side,
			int castingMode) {
		// Block impacts have no effect and report false.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		// The duration and the magnitude both come from castingMode; mode 1 traces to getDuration
		// returning 30 * 20 = 600 ticks and a buff built with (600, 1), while mode 3 would give a
		// duration of 0.
		target.func_70690_d(new ArsMagicaBuffEffectAstralDistortion(getDuration(spell, ArsMagicaBuffs.astralDistortion.field_76415_H, castingMode), castingMode));
		// No side check guards this method, so the effect is built and true returned on whichever
		// side calls it.
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spell) {
		return 150;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public String soundFileName(ItemStack spell) {
		return "spellAstralDistortion";
	}

	@Override
	public String spellDescription() {
		return "Twist the space around your target so it cannot teleport.";
	}

	@Override
	public EnumSet getAffinity(ItemStack spell) {
		return EnumSet.of(ArsMagicaSpellAffinity.ENDER);
	}

	@Override
	public int[] getDebuffIDs(ItemStack spellstack) {
		// One-element array holding the same ID that getDuration tests against.
		return new int[] {ArsMagicaBuffs.astralDistortion.field_76415_H};
	}

	@Override
	public int getDuration(ItemStack spellstack, int id, int modifier) {
		// For example, the distortion ID with modifier 2 returns 90 * 20 = 1800 ticks.
		if (id == ArsMagicaBuffs.astralDistortion.field_76415_H) {
			// 10, 30 or 90 seconds; any other modifier gives 0.
			switch (modifier) {
			case 0:
				return 10 * 20;
			case 1:
				return 30 * 20;
			case 2:
				return 90 * 20;
			}
		}
		// Reached when the ID is not the distortion ID or the modifier matches no case.
		return 0;
	}

}
