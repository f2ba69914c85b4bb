/*
 * Defines a ranged spell scroll that fires a projectile and, when it hits a living entity, applies
 * the gravity well buff effect; hitting a block does nothing. Projectile settings, trail
 * particles, rune and reagent lists and mana cost are returned as constants. getDuration ties the
 * entity effect to the casting mode. applyEffectToEntityEx asks it for the buff length keyed by
 * the gravity well buff ID, and getDebuffIDs reports that same ID.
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
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectGravityWell;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollGravityWell extends SpellScrollBase implements ICastAtAir, IHaveProjectile, IRangedSpell, IDebuffingSpell  {

	public ItemSpellScrollGravityWell(int id) {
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
		return 1;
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
	public void spawnProjectileTrail(ItemStack spell, World world, double x,
			double y, double z) {
		// The spawn call may return null, so every particle setting is guarded. Each trail
		// particle is tinted brown, gets a ParticleFloatUpward controller and has a max age of 15
		// to 19, since nextInt(5) yields 0 to 4.
		ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(world, "redstone", x, y, z);
		if (particle != null){
			particle.setRGBColorF(0.57f, 0.31f, 0.17f);
			particle.AddParticleController(new ParticleFloatUpward(particle, 0.1f, -0.01f, 1, true));
			particle.setMaxAge(15 + rand.nextInt(5));
			particle.setIgnoreMaxAge(false);
			particle.setParticleScale(0.2f);
		}
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spell, int castingMode) {
		// Modes 0 and 1 return null rather than an empty array; mode 2 asks for one ender essence.
		if (castingMode == 2) {
			return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.enderEssence)};
		}
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "gravity_well";
	}

	@Override
	public String spellScrollName() {
		return "Gravity Well";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.purpleRune,
				ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.purpleRune,
				ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blackRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack spell, EntityLiving caster,
			World world, int blockx, int blocky, int blockz, int side,
			int castingMode) {
		// Block impacts are ignored and always report false.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spell,
			EntityLiving caster, World world, EntityLiving target,
			int castingMode) {
		// The buff length comes from getDuration with the same casting mode, and the mode is also
		// handed to the effect itself. The method returns true after the call in every case.
		ArsMagicaBuffEffectGravityWell effect = new ArsMagicaBuffEffectGravityWell(this.getDuration(spell, ArsMagicaBuffs.gravityWell.field_76415_H, castingMode), castingMode);
		target.func_70690_d(effect);
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spell) {
		return 180;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public String soundFileName(ItemStack spell) {
		return "spellGravityWell";
	}

	@Override
	public String spellDescription() {
		return "Create a well of gravity under your target that makes them fall more quickly.";
	}

	@Override
	public EnumSet getAffinity(ItemStack spell) {
		return EnumSet.of(ArsMagicaSpellAffinity.ENDER, ArsMagicaSpellAffinity.EARTH);
	}

	@Override
	public int[] getDebuffIDs(ItemStack spellstack) {
		// This is the same ID that getDuration accepts, so both methods must change together.
		return new int[] {ArsMagicaBuffs.gravityWell.field_76415_H};
	}

	@Override
	public int getDuration(ItemStack spellstack, int id, int modifier) {
		// Only the gravity well buff ID has a duration; any other ID yields 0. Example: mode 1
		// gives 15 * 20 = 300 and mode 2 gives 70 * 20 = 1400. A mode outside 0 to 2 leaves
		// duration at 0, so the result is 0.
		if (id == ArsMagicaBuffs.gravityWell.field_76415_H){
			int duration = 0;
			switch (modifier) {
				case 0:
					duration = 5;
					break;
				case 1:
					duration = 15;
					break;
				case 2:
					duration = 70;
					break;
			}
			return duration * 20;
		}
		return 0;
	}

}
