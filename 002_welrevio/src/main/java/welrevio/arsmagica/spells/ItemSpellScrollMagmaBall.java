/*
 * Defines the Magma Ball spell scroll, a projectile spell that deals damage only when it strikes a
 * living entity; a block impact applies nothing. The projectile's texture, speed, gravity, bounce
 * count and life come from the IHaveProjectile overrides, and spawnProjectileTrail draws its
 * orange trail. On entity impact, applyEffectToEntityEx damages the target by an amount from
 * GetDamage that grows with the cube of the level. Level 2 casts also require a magma essence
 * reagent.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollMagmaBall extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, IDamagingSpell
{

	public ItemSpellScrollMagmaBall(int par1)
	{
		super(par1);
	}
	
	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int SpellLevel)
	{
		// Only level 2 asks for a reagent, one magma essence; every other level gets null.
		return SpellLevel==2 ? new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.magmaEssence)} : null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "magma_ball";
	}

	@Override
	public String spellScrollName()
	{
		return "Magma Ball";
	}

	@Override
	public Item[] requiredRunes()
	{
		// Eight runes: four red, two orange and two yellow, in this fixed order.
		return new Item[] { ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.redRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int originalDuration, int AOEMultiplier)
	{
		//if we have an impact without hitting an entity, do nothing.
		return false;
	}

	/**
	 * The AOEMultiplier argument is fed to GetDamage as its spellLevel, so it alone sets the
	 * damage dealt through DamageSource.field_76371_c.
	 */
	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int AOEMultiplier)
	{
		//direct impact with an entity - damage the target.
		attackTargetSpecial(target, DamageSource.field_76371_c, GetDamage(stack, world, caster, AOEMultiplier));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		return 55;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellMagmaBall";
	}

	@Override
	public String spellDescription()
	{
		return "Fire a ball of magma at your target.";
	}

	@Override
	public EnumSet getAffinity(ItemStack scroll)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.MAGMA);
	}

	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster, int spellLevel)
	{
		// Level cubed plus 4: level 0 gives 4, level 1 gives 5 and level 2 gives 12. Math.pow
		// returns a double that the cast truncates, which is exact for these small whole levels.
		return (int) (Math.pow(spellLevel, 3) + 4);

	}

	@Override
	public float ProjectileSpeed(ItemStack spellStack)
	{
		return 0.4f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack)
	{
		return CommonProxy.spellProjectileMagma;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ)
	{
		// Spawned under the "water" effect name, then recoloured orange by setRGBColorF. Unlike
		// the shield particles, it keeps setIgnoreMaxAge false with a max age of 20.
		ArsMagicaParticle newParticle = AMCore.proxy.spawnParticleEffect(world, "water", posX, posY, posZ);
		// spawnParticleEffect can return null, and in that case this call draws nothing.
		if (newParticle != null)
		{
			newParticle.AddParticleController(new ParticleFloatUpward(newParticle, 0, -0.01f, 1, false));
			newParticle.setMaxAge(20);
			newParticle.setIgnoreMaxAge(false);
			newParticle.setRGBColorF(1.0f, 0.5f, 0.1f);

		}

	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack stack)
	{
		// Gravity, bounce count and life are fixed constants that do not depend on the stack.
		return -2;
	}

	@Override
	public int NumBounces(ItemStack stack)
	{
		return 3;
	}

	@Override
	public int ProjectileLife(ItemStack stack)
	{
		return -1;
	}

}
