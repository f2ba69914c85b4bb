/*
 * Defines the Magma Shield spell scroll, a channeled self-buff fuelled by the two block types
 * BlockIDIsValid accepts within reach of the caster. While the spell is channeled,
 * ApplyChanneledEffect runs on even ticks and collects matching blocks from GetNearbyMagma. It
 * makes sure a magma-shield buff exists on the caster and extends that buff once per block. Where
 * world.field_72995_K is set, it also draws particles from each block to the caster. Both
 * instant-effect hooks return false, so the spell acts only through channelling. shouldCast lets
 * AI casters start only when the buff is missing and at least one matching block is in range.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffect;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectMagmaShield;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleApproachEntity;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpellScrollMagmaShield extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISelfCast, IChanneledSpell, ICasterBlockDisabled, ISpecialAILogic, IFriendlyTarget, IBuffingSpell
{

	public ItemSpellScrollMagmaShield(int par1)
	{
		super(par1);
	}

	@Override
	public String ChanneledLoopSound()
	{
		// No loop sound is given, and shouldPlayChannellingSound never asks for one.
		return null;
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled)
	{
		return false;
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int SpellLevel)
	{
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "magma_shield";
	}

	@Override
	public String spellScrollName()
	{
		return "Magma Shield";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[] { ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int originalDuration, int AOEMultiplier)
	{
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int AOEMultiplier)
	{
		return false;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		// This cost applies per matching block on each processed tick, not per cast;
		// ApplyChanneledEffect multiplies it by the number of blocks used.
		return 3.5f;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellMagmaShield";
	}

	@Override
	public String spellDescription()
	{
		return "Summon nearby magma to guard you.";
	}

	@Override
	public EnumSet getAffinity(ItemStack scroll)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.MAGMA);
	}

	@Override
	public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled)
	{
		// Odd ticks do nothing and cost nothing, so ticks 0, 2 and 4 are processed while 1 and 3
		// are skipped.
		if (ticksChanneled % 2 != 0)
		{
			return 0;
		}

		// Each nearby lava block extends the shield; on the client it also draws a particle toward the caster.

		HashMap magma = GetNearbyMagma(world, caster);
		// With no matching block in range, the tick costs 0 and the buff is neither created nor
		// extended.
		if (magma.size() == 0)
		{
			return 0;
		}

		PotionEffect effect;
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(caster, ArsMagicaBuffs.magmaShield.field_76415_H))
		{
			// Reuses the caster's existing buff, so the extensions below lengthen the buff already
			// in place.
			effect = AMCore.proxy.utils.GetActiveArsMagicaBuff(caster, ArsMagicaBuffs.magmaShield.field_76415_H);
		}
		else
		{
			// A fresh buff built with (10, 1) is attached to the caster only when
			// world.field_72995_K is false. Otherwise the local object is still extended below but
			// never attached.
			effect = new ArsMagicaBuffEffectMagmaShield(10, 1);
			if (!world.field_72995_K)
				caster.func_70690_d(effect);
		}

		Iterator iter = magma.keySet().iterator();
		// sourcesUsed grows only inside the field_72995_K branch, so when that flag is false the
		// returned cost is 0. With the flag set and 3 blocks found, the cost is 3 × 3.5 = 10.5.
		int sourcesUsed = 0;
		while (iter.hasNext())
		{
			Vec3 loc = (Vec3) iter.next();
			int blockID = (Integer) magma.get(loc);
			if (world.field_72995_K)
			{
				ArsMagicaParticle newParticle = AMCore.proxy.spawnParticleEffect(world, "hr_fire_anim", loc.field_72450_a + 0.5, loc.field_72448_b + 0.5, loc.field_72449_c + 0.5);
				if (newParticle != null)
				{
					newParticle.setIgnoreMaxAge(true);
					newParticle.AddParticleController(new ParticleApproachEntity(newParticle, caster, 0.2f, 0.8f, 1, true));
					// Only particles that addParticleToBuff accepts gain the orbit controller;
					// rejected ones keep just the approach controller.
					if (ArsMagicaBuffs.addParticleToBuff(newParticle, caster, 2, false, ArsMagicaBuffs.magmaShield.field_76415_H))
					{
						newParticle.AddParticleController(new ParticleOrbitEntity(newParticle, caster, new Random().nextDouble() * 0.02 + 0.02, 2, false));
					}
				}

				sourcesUsed++;
			}

			// The extension runs once per matching block whatever the flag, so 3 blocks extend the
			// buff 3 times in one processed tick.
			ArsMagicaBuffEffect.ExtendDuration(effect);
		}

		return spellManaCost(stack) * sourcesUsed;

	}

	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target)
	{
		// The AI check first skips if the caster is already shielded, then requires at least one
		// matching block; the target argument is unused.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(caster, ArsMagicaBuffs.magmaShield.field_76415_H))
		{
			return false;
		}

		HashMap magma = GetNearbyMagma(world, caster);
		if (magma.size() == 0)
		{
			return false;
		}

		return true;
	}

	/**
	 * Scans a 9×9×9 cube, 729 lookups, around the entity's floored position. Keys are Vec3 block
	 * coordinates and values are block IDs.
	 */
	private HashMap GetNearbyMagma(World world, EntityLiving entity)
	{
		// A radius of 4 on each axis gives the 9-wide cube. Raising the radii grows the scan
		// cubically, and this scan also runs on every processed channel tick.
		int xzRadius = 4;
		int yRadius = 4;

		HashMap nearbyFire = new HashMap();
		int blockID;

		for (int i = -xzRadius; i <= xzRadius; i++)
		{
			for (int j = -yRadius; j <= yRadius; j++)
			{
				for (int k = -xzRadius; k <= xzRadius; k++)
				{
					// Math.floor before the int cast keeps negative coordinates correct: x = -0.5
					// floors to -1, whereas a plain cast would give 0.
					blockID = world.func_72798_a((int) Math.floor(entity.field_70165_t) + i, (int) Math.floor(entity.field_70163_u) + j, (int) Math.floor(entity.field_70161_v) + k);
					Vec3 vec3d = Vec3.func_72443_a((int) Math.floor(entity.field_70165_t) + i, (int) Math.floor(entity.field_70163_u) + j, (int) Math.floor(entity.field_70161_v) + k);
					if (BlockIDIsValid(blockID))
					{
						nearbyFire.put(vec3d, blockID);
					}

				}
			}
		}

		return nearbyFire;
	}

	private boolean BlockIDIsValid(int blockID)
	{
		// Accepts exactly two block IDs, those of Block.field_71944_C and Block.field_71938_D.
		return blockID == Block.field_71944_C.field_71990_ca || blockID == Block.field_71938_D.field_71990_ca;
	}

	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target)
	{

	}

	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target)
	{
	}

	@Override
	public int[] getBuffIDs(ItemStack stack)
	{
		return new int[] { ArsMagicaBuffs.magmaShield.field_76415_H };
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int level)
	{
		// Returns -1 for every buff and level. The buff's length comes instead from its (10, 1)
		// construction plus the per-block extensions.
		return -1;
	}

}
