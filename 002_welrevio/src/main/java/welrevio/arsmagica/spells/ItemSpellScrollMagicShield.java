/*
 * Defines the Magic Shield spell scroll, a self-cast buff that puts a magic-shield buff on the
 * caster for a duration chosen by spell level. A cast goes from applyEffectEx into
 * applyEffectToEntityEx, which turns the level into a duration through getDuration and hands the
 * new buff to the target. CreateSpawnClientParticlePacketData records whether the caster still
 * lacked the buff, and SpawnClientParticles reads that flag back to decide whether to draw the
 * orbiting symbols. shouldCast applies the same check for AI casters, so they only cast while
 * unshielded.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectMagicShield;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollMagicShield extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISpawnClientParticles, ISelfCast, ISpecialAILogic, IFriendlyTarget, IBuffingSpell
{

	public ItemSpellScrollMagicShield(int par1)
	{
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int SpellLevel)
	{
		return null;
	}

	public int getCooldown(ItemStack stack)
	{
		return 900;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "magic_shield";
	}

	@Override
	public String spellScrollName()
	{
		return "Magic Shield";
	}

	@Override
	public Item[] requiredRunes()
	{
		// Five runes in total, two white then three purple, in a new array on every call.
		return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.purpleRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int impactX, int impactY, int impactZ, int originalDuration, int AOEMultiplier)
	{
		// Ignore AOE multiplier - instead it will determine duration.
		return this.applyEffectToEntityEx(stack, caster, world, caster, AOEMultiplier);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int duration)
	{
		// The incoming duration is really the spell level, because applyEffectEx passes its AOE
		// multiplier here. getDuration maps it: for example, level 2 gives 2400 and an unlisted
		// level such as 5 gives 0. The raw level also goes to the buff as its second constructor
		// argument.
		int calcDuration = this.getDuration(stack, ArsMagicaBuffs.magicShield.field_76415_H, duration);
		ArsMagicaBuffEffectMagicShield magicShield = new ArsMagicaBuffEffectMagicShield(calcDuration, duration);

		target.func_70690_d(magicShield);
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		// One of three cost tiers: 400 base, 110 diminished and 1360 augmented.
		return 400;
	}

	@Override
	public float spellManaCostDiminished(ItemStack spellStack)
	{
		return 110;
	}

	@Override
	public float spellManaCostAugmented(ItemStack spellStack)
	{
		return 1360;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellMagicShield";
	}

	@Override
	public String spellDescription()
	{
		return "Protect yourself with a magical shield.";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int AOE, int duration, int SPECIAL, byte[] packetData)
	{
		ArsMagicaDataReader data = new ArsMagicaDataReader(packetData, false);
		// This reads the one boolean written by CreateSpawnClientParticlePacketData, so reads and
		// writes must stay in the same order.
		boolean createParticles = data.getBoolean();

		if (createParticles && target != null)
		{
			// Fifty particles per cast, each starting at the target's position fields.
			for (int qq = 0; qq < 50; ++qq)
			{
				ArsMagicaParticle newParticle = AMCore.proxy.spawnParticleEffect(world, "hr_magicsymbol", target.field_70165_t, target.field_70163_u, target.field_70161_v);

				if (newParticle != null)
				{
					// Each particle orbits at a random speed in [0.05, 0.10), at half of
					// target.field_70131_O.
					newParticle.AddParticleController(new ParticleOrbitEntity(newParticle, target, new Random().nextDouble() * 0.05 + 0.05, 1, false).setOrbitY(target.field_70131_O / 2));

					// These particles ignore max age, so they depend on being attached to the
					// buff. When addParticleToBuff returns false, the particle is passed to
					// func_70106_y instead of being kept.
					newParticle.setIgnoreMaxAge(true);
					if (!ArsMagicaBuffs.addParticleToBuff(newParticle, target, 2, false, ArsMagicaBuffs.magicShield.field_76415_H))
					{
						newParticle.func_70106_y();
					}
				}

			}
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack spellStack, EntityLiving entity, EntityLiving target, World world, int blockX, int blockY, int blockZ)
	{
		// Writes true only when the casting entity does not yet have the magic-shield buff. A
		// recast on an already shielded caster therefore sends false and no new particles are
		// drawn.
		ArsMagicaDataWriter data = new ArsMagicaDataWriter().add(!AMCore.proxy.utils.arsMagicaBuffIsActive(entity, ArsMagicaBuffs.magicShield.field_76415_H));
		return data.generate();
	}

	@Override
	public EnumSet getAffinity(ItemStack scroll)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target)
	{
		// AI casters cast only when their own magic-shield buff is inactive; the target argument
		// is not consulted.
		return !AMCore.proxy.utils.arsMagicaBuffIsActive(caster, ArsMagicaBuffs.magicShield.field_76415_H);
	}

	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target)
	{
		return;

	}

	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target)
	{
		return;

	}

	@Override
	public int[] getBuffIDs(ItemStack stack)
	{
		return new int[] { ArsMagicaBuffs.magicShield.field_76415_H };
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int level)
	{
		// Any buff ID other than magic shield yields 0.
		if (buffID == ArsMagicaBuffs.magicShield.field_76415_H)
		{
			int duration;
			// Levels 0, 1 and 2 map to 200, 600 and 2400. Any other level, including a negative
			// one, falls to 0.
			switch (level)
			{
			case 0:
				duration = 200;
				break;
			case 1:
				duration = 600;
				break;
			case 2:
				duration = 2400;
				break;
			default:
				duration = 0;
			}
			return duration;
		}
		else
		{
			return 0;
		}
	}

}
