/*
 * Defines the Charm spell scroll, cast as a projectile rather than at blocks: applyEffectEx always
 * returns false, while a hit on a living entity applies an ArsMagicaBuffEffectCharmed buff when
 * world.field_72995_K is clear, and for an EntityWisp also sets its charmed flag. The projectile
 * uses the heart texture, speed 1, gravity 0, no bounces, and leaves a trail of short-lived heart
 * particles while field_72995_K is set. Base, diminished and augmented mana costs are all 220.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectCharmed;
import welrevio.arsmagica.entities.EntityWisp;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollCharm extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, ICasterBlockDisabled, IFriendlyTarget{

	public ItemSpellScrollCharm(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spell, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack spellstack) {
		return "charm";
	}

	@Override
	public String spellScrollName() {
		return "Charm";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.whiteRune,	
				ArsMagicaItemsCommonProxy.greenRune,
				ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.greenRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune
		};
	}

	@Override
	public boolean applyEffectEx(ItemStack spell, EntityLiving caster,
			World world, int x, int y, int z, int side, int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster,
			World world, EntityLiving entity, int castingMode) {
		// The buff is applied only when field_72995_K is clear, but true is returned in either
		// case.
		if (!world.field_72995_K)
		{
			entity.func_70690_d(new ArsMagicaBuffEffectCharmed(1200,0));
			// Wisps get their own charmed flag in addition to the buff.
			if (entity instanceof EntityWisp){
				((EntityWisp)entity).setIsCharmed(true);
			}
		}
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spell) {
		return 220f;
	}

	@Override
	public String soundFileName(ItemStack spell) {
		return "spellCharm";
	}

	@Override
	public String spellDescription() {
		return "For the last time, hearts are not gay.";
	}

	@Override
	public boolean NPCCastable() {
		return false;
	}

	@Override
	public float ProjectileSpeed(ItemStack spell) {
		return 1f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack spell) {
		return CommonProxy.spellProjectileHeart;
	}

	@Override
	public int ProjectileGravity(ItemStack spell) {
		return 0;
	}

	@Override
	public float spellManaCostDiminished(ItemStack spell) {
		return 220f;
	}

	@Override
	public float spellManaCostAugmented(ItemStack spell) {
		return 220f;
	}

	@Override
	public int ProjectileLife(ItemStack spell) {
		return -1;
	}

	@Override
	public int NumBounces(ItemStack spell) {
		return 0;
	}

	@Override
	public void spawnProjectileTrail(ItemStack spell, World world, double posX,
			double posY, double posZ) {
		if (world.field_72995_K)
		{
			// Each coordinate is jittered by a random amount in the range -0.2 to 0.2 around the
			// projectile position.
			ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(world, "hr_heart", posX + rand.nextDouble() * 0.4 - .2, posY + rand.nextDouble() *0.4 - .2, posZ + rand.nextDouble() * 0.4 - 0.2);
			// spawnParticleEffect can return null, so the particle is configured only when one was
			// created.
			if (particle != null)
			{
				// Lifetime is 15 to 24, since nextInt(10) yields 0 to 9; setIgnoreMaxAge(false)
				// makes that limit apply.
				particle.setMaxAge(15 + rand.nextInt(10));
				particle.setIgnoreMaxAge(false);
				particle.AddParticleController(new ParticleFadeOut(particle, 1, true));
				particle.setParticleScale(0.1f);
			}
		}
	}

	@Override
	public EnumSet getAffinity(ItemStack spell) {
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

}
