/*
 * Defines a projectile debuff scroll that fires a heart-textured projectile and, on hitting a
 * living entity, applies the death-kiss buff effect to it. The buff's length comes from
 * getDuration, keyed by the debuff ID that getDebuffIDs also reports, so the two must name the
 * same buff. Casting at a block position does nothing and returns false. While the projectile
 * flies, spawnProjectileTrail emits small dark heart particles around it when world.field_72995_K
 * is set. Casting needs nine runes and one life essence, and costs 1250 mana.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectDeathKiss;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollKissOfDeath extends SpellScrollBase implements
		IRangedSpell, IHaveProjectile, ICastAtAir, ICasterBlockDisabled,
		IDebuffingSpell {

	public ItemSpellScrollKissOfDeath(int par1) {
		super(par1);
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 0.4f;
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		return 0;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return CommonProxy.spellProjectileHeart;

	}

	@Override
	public int NumBounces(ItemStack stack) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		return -1;
	}
	/**
	 * Only acts when world.field_72995_K is true. Each offset is rand.nextDouble() * 0.4 - 0.2, so
	 * every particle lands within 0.2 of the projectile on each axis. A null return from
	 * spawnParticleEffect is skipped.
	 */
	public void spawnProjectileTrail(ItemStack stack, World world, double posX,
			double posY, double posZ) {

		if (world.field_72995_K){
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_heart", posX + rand.nextDouble() * 0.4 - 0.2, posY + rand.nextDouble() * 0.4 - 0.2, posZ + rand.nextDouble() * 0.4 - 0.2);
			if (effect != null){
				// Max age is 15 to 24, since nextInt(10) gives 0 to 9. The fade-out controller is
				// added after the age is set.
				effect.setMaxAge(15 + rand.nextInt(10));
				effect.setIgnoreMaxAge(false);
				effect.AddParticleController(new ParticleFadeOut(effect, 1, true));
				effect.setParticleScale(0.1f);
				effect.setRGBColorF(0.1f, 0.1f, 0.1f);
			}
		}
		
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int currentTier) {
		// One life essence is required at every tier, because currentTier is ignored.
		return new ItemStack[] {new ItemStack(
				ArsMagicaItemsCommonProxy.lifeEssence) };
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "kiss_of_death";
	}

	@Override
	public String spellScrollName() {
		return "Kiss of Death";
	}

	@Override
	public Item[] requiredRunes() {
		// Nine runes in a mirrored black/red pattern that reads the same from both ends.
		return new Item[] { ArsMagicaItemsCommonProxy.blackRune,
				ArsMagicaItemsCommonProxy.blackRune,
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.blackRune,
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.blackRune,
				ArsMagicaItemsCommonProxy.blackRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster,
			World world, int x, int y, int z, int side, int powerTier) {
		// Casting at a block has no effect, so only entity hits apply the debuff.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster,
			World world, EntityLiving target, int powerTier) {
		// The duration passed to the buff is looked up with the same buff ID and tier. For
		// example, tier 1 gives 2400 and tier 0 gives 6000.
		target.func_70690_d(new ArsMagicaBuffEffectDeathKiss(getDuration(stack, ArsMagicaBuffs.deathKiss.field_76415_H, powerTier), powerTier));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 1250;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellDeathKiss";
	}

	@Override
	public String spellDescription() {
		return "For when the last petal falls...";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.LIFE);
	}

	@Override
	public int[] getDebuffIDs(ItemStack stack) {
		return new int[]{ArsMagicaBuffs.deathKiss.field_76415_H};
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int powerTier) {
		// Any other buff ID yields 0. Tier 1 gives 2400 and tier 2 gives 900, while every other
		// tier, 0 included, falls to the 6000 default. The values are used as they stand, with no
		// multiplier.
		if (buffID == ArsMagicaBuffs.deathKiss.field_76415_H){
			int duration = 0;
			switch (powerTier) {
			case 1:
				duration = 2400;
				break;
			case 2:
				duration = 900;
				break;
			default:
				duration = 6000;
				break;
			}
			return duration;
		}
		return 0;
	}
}
