/*
 * Defines the Healing Beam, a channelled spell whose work happens in ApplyChanneledEffect, which
 * is called with the number of ticks channelled so far. On the client each call draws the beam to
 * whatever the caster's line of sight reaches within 8 blocks and adds a random number of ring
 * particles at that point. On the server it heals the living entity being pointed at once every 20
 * ticks, by an amount that rises linearly with the caster's casting mode. Every call, on either
 * side, returns the modified mana cost.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.particles.IBeamParticle;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBeamSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IHealingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleMoveOnHeading;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpellScrollHealingBeam extends SpellScrollBase implements IRangedSpell, ICastAtAir, IBeamSpell, IHealingSpell
{

	public ItemSpellScrollHealingBeam(int id)
	{
		super(id);
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled)
	{
		return false;
	}

	@Override
	public double GetBeamRange(EntityLiving caster, ItemStack spellStack)
	{
		// The range is fixed and ignores the stack, which is why calls below pass a null stack.
		return 8;
	}

	@Override
	public void SetBeamProperties(IBeamParticle beam, EntityLiving caster, World world, ItemStack stack)
	{
		beam.setRGBColorF(0.1f, 1.0f, 0.3f);
		beam.setType(0);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spellStack, int castingMode)
	{
		// No casting mode needs a reagent.
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "healing_beam";
	}

	@Override
	public String spellScrollName()
	{
		return "Healing Beam";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[]
		{ ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.greenRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack spellStack, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side,
			int castingMode)
	{
		// Blocks are never healed; only entity hits apply the effect.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellStack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// No side check here: the only caller in this file runs it on the server branch.
		int magnitude = GetHealing(castingMode);
		target.func_70691_i(magnitude);
		return true;
	}

	@Override
	public float spellManaCostDiminished(ItemStack spellStack)
	{
		// Costs 0.2, 0.6 and 1.4 mana for diminished, normal and augmented casts; the values are
		// small because ApplyChanneledEffect returns the cost on every call.
		return 0.2f;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		return 0.6f;
	}

	@Override
	public float spellManaCostAugmented(ItemStack spellStack)
	{
		return 1.4f;
	}

	@Override
	public String soundFileName(ItemStack scroll)
	{
		return "spellHealingBeam";
	}

	@Override
	public String spellDescription()
	{
		return "Project a soothing, healing beam.";
	}

	@Override
	public EnumSet getAffinity(ItemStack spellStack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.LIFE);
	}

	@Override
	public int getChargeTime(ItemStack stack)
	{
		return 600;
	}

	@Override
	public String ChanneledLoopSound()
	{
		return "";
	}

	@Override
	public float ApplyChanneledEffect(ItemStack spellStack, EntityLiving caster, World world, int ticksChanneled)
	{
		if (world.field_72995_K)
		{
			// Ray trace up to the beam range; a miss falls back to the point 8 blocks along the
			// caster's look so the beam always has an end point.
			MovingObjectPosition mop = AMCore.proxy.utils.getMovingObjectPosition(world, caster, false, GetBeamRange(caster, null));
			Vec3 target = null;

			if (mop == null)
			{
				target = AMCore.proxy.utils.extrapolateEntityLook(caster.field_70170_p, caster, GetBeamRange(caster, null));
			} else
			{
				target = mop.field_72307_f;
			}

			AMCore.spellHelper.SpawnBeam(this, spellStack, caster, world, target.field_72450_a, target.field_72448_b, target.field_72449_c);
			// Ring count is 0 to 5 times the GFX level inclusive; for example GFX level 2 gives 0
			// to 10 rings.
			int iterations = rand.nextInt(5 * AMCore.config.getGFXLevel() + 1);
			for (int i = 0; i < iterations; ++i)
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_rotating_rings", target.field_72450_a,
						target.field_72448_b, target.field_72449_c);
				if (effect != null)
				{
					double randPitch = rand.nextInt(360);
					double randYaw = rand.nextInt(360);
					// Each ring drifts on a random yaw and pitch at a random speed from 0.01 to
					// 0.03.
					effect.AddParticleController(new ParticleMoveOnHeading(effect, randYaw, randPitch, rand.nextDouble() * 0.02 + 0.01, 1,
							true));
					effect.setMaxAge(10 + rand.nextInt(20));
					effect.setIgnoreMaxAge(false);
					effect.setParticleScale(0.05f);
					effect.setRGBColorF(0.2f, 1.0f, 0.3f);
				}
			}
		} else
		{
			// heal once per second on the server
			if (ticksChanneled % 20 == 0)
			{
				// Misses and non-living entities are skipped.
				Entity target = AMCore.proxy.utils.getPointedEntity(world, caster, GetBeamRange(caster, null));
				if (target != null && target instanceof EntityLiving)
				{
					// The channel call carries no casting mode, so it is read from the caster's
					// extended properties.
					int castingMode = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
					applyEffectToEntityEx(spellStack, caster, world, (EntityLiving) target, castingMode);
				}
			}
		}
		return (float) AMCore.spellHelper.GetModifiedSpellManaCost(this, spellStack, caster);
	}

	@Override
	public int GetHealing(int castingMode)
	{
		// Mode 0 heals 1, mode 1 heals 2, mode 2 heals 3 per 20-tick pulse.
		return castingMode + 1;
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

}
