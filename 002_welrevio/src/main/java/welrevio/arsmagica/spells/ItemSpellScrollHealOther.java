/*
 * Defines the Heal Other scroll, a projectile spell that heals the entity it hits, or damages it
 * if that entity is undead. Only the hit-entity path does anything: a block or air hit returns
 * false, and the effect runs on the server side only. Healing grows cubically with casting mode
 * through GetHealing. The client draws a green sparkle trail while the projectile flies and, on
 * impact, a burst of 25 particles whose kind and colour also depend on whether the target is
 * undead.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IHealingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollHealOther extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile,
		ISpawnClientParticles, IHealingSpell, IFriendlyTarget
{

	public ItemSpellScrollHealOther(int id)
	{
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spellStack, int castingMode)
	{
		// Only mode 2 costs a reagent, one life essence.
		if (castingMode == 2)
			return new ItemStack[]
			{ new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence, 1) };
		else
			return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "heal_other";
	}

	@Override
	public String spellScrollName()
	{
		return "Heal Other";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[]
		{ ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blueRune };
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack spellStack)
	{
		return AMCore.proxy.spellProjectileLife;
	}

	@Override
	public boolean applyEffectEx(ItemStack spellStack, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side,
			int castingMode)
	{
		// Hitting a block does nothing and reports failure.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellStack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// On the client nothing is applied and false is returned, so health only changes on the
		// server.
		if (world.field_72995_K)
			return false;
		int magnitude = GetHealing(castingMode);
		// healing hurts the undead instead
		if (target.func_70668_bt() == EnumCreatureAttribute.UNDEAD)
		{
			// Undead take the healing amount as damage, with the caster passed as both arguments
			// of the damage source.
			target.func_70097_a(DamageSource.func_76354_b(caster, caster), magnitude);
		} else
		{
			target.func_70691_i(magnitude);
		}
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		return 160;
	}

	@Override
	public String soundFileName(ItemStack scroll)
	{
		return "spellHealSelf";
	}

	@Override
	public String spellDescription()
	{
		return "Heal your target.";
	}

	@Override
	public float ProjectileSpeed(ItemStack stack)
	{
		return 1.0f;
	}

	@Override
	public int ProjectileLife(ItemStack spellStack)
	{
		return -1;
	}

	@Override
	public int ProjectileGravity(ItemStack spellStack)
	{
		return 0;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ)
	{
		// Each trail particle is jittered up to 0.2 blocks on every axis around the projectile and
		// lives 15 to 24 ticks before fading.
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", posX + rand.nextDouble() * 0.4 - 0.2,
				posY + rand.nextDouble() * 0.4 - 0.2, posZ + rand.nextDouble() * 0.4 - 0.2);
		// The proxy may return null, so every particle setting is guarded.
		if (effect != null)
		{
			effect.setMaxAge(15 + rand.nextInt(10));
			effect.setIgnoreMaxAge(false);
			effect.AddParticleController(new ParticleFadeOut(effect, 1, true));
			effect.setRGBColorF(0.15f, 0.92f, 0.37f);
		}
	}

	@Override
	public int NumBounces(ItemStack stack)
	{
		return 0;
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int blockX, int blockY, int blockZ,
			byte[] particleData)
	{
		new Random();
		for (int i = 0; i < 25; ++i)
		{
			String particleType = "";
			// Undead targets get magic-symbol particles tinted dark red; all others get the same
			// green sparkles as the trail.
			if (target.func_70668_bt() == EnumCreatureAttribute.UNDEAD)
			{
				particleType = "hr_magicsymbol";
			} else
			{
				particleType = "hr_sparkles_1";
			}
			// Particles spread up to one block in X and Z from the target's position, and in Y
			// from its position up to its eye height.
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, particleType,
					target.field_70165_t + rand.nextDouble(), target.field_70163_u + rand.nextDouble() * target.func_70047_e(), target.field_70161_v
							+ rand.nextDouble());
			if (effect != null)
			{
				effect.setMaxAge(15 + rand.nextInt(10));
				effect.setIgnoreMaxAge(false);
				effect.AddParticleController(new ParticleFadeOut(effect, 1, true).setFadeSpeed(0.02f));
				if (target.func_70668_bt() == EnumCreatureAttribute.UNDEAD)
				{
					effect.setRGBColorF(0.30f, 0.05f, 0.05f);
				} else
				{
					effect.setRGBColorF(0.15f, 0.92f, 0.37f);
				}
			}
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int blockX,
			int blockY, int blockZ)
	{
		// No extra data is sent; SpawnClientParticles reads the target's creature attribute
		// instead of particleData.
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack spellStack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.LIFE);
	}

	@Override
	public int GetHealing(int castingMode)
	{
		// pow(mode, 3) + 1: mode 0 heals 1, mode 1 heals 2, mode 2 heals 9; the same amount is
		// dealt as damage to undead.
		return (int) Math.pow(castingMode, 3) + 1;
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

}
