/*
 * Abstract base for scroll spells that summon a creature at a targeted block; subclasses supply
 * the texture, runes, creature class and name. Both apply methods lead to SummonCreature, which
 * acts only when world.field_72995_K is false and the caster is not an EntityDummyCaster. It
 * checks that the class extends EntitySummonedCreature, that two cells above the target are open,
 * and that the caster has no summon yet. It then builds the creature by reflection, sets its owner
 * and applies the duration. shouldCast reads the same summon count from the caster's extended
 * properties for AI casts.
 */
package welrevio.arsmagica.spells;

import cpw.mods.fml.common.FMLLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.api.spells.interfaces.ISummonCreature;
import welrevio.arsmagica.entities.EntityDummyCaster;
import welrevio.arsmagica.entities.EntitySummonedCreature;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public abstract class ItemSpellScrollSummon extends SpellScrollBase implements ISpawnClientParticles, IBlockTarget, ISpecialAILogic, ISummonCreature
{

	public ItemSpellScrollSummon(int itemId)
	{
		super(itemId);
	}

	@Override
    public ItemStack[] requiredReagents(ItemStack stack, int castingMode) 
	{
		// Only casting mode 2 costs a reagent, one life essence; the other modes need none.
		if (castingMode == 2) return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence, 1) };
		return null;
	}

	@Override
	public abstract String spellScrollTexture(ItemStack stack);

	@Override
	public String spellScrollName()
	{
		// This default name applies to every subclass that does not override it.
		return "Summon Battle Chicken";
	}

	@Override
	public abstract Item[] requiredRunes();

	@Override
	public abstract Class getCreatureClass(ItemStack stack);

	@Override
	public abstract String getCreatureName(ItemStack stack);
	
	@Override
	public int GetSummonDuration(ItemStack stack, int castingMode)
	{
		// Mode 0 lasts 300 and mode 1 lasts 900; every other mode returns -1, which SummonCreature
		// treats as no duration to set.
		switch (castingMode)
		{
			case 0: return 5 * 60;
			case 1: return 15 * 60;
		}
		
		return -1;
	}

	@Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		return SummonCreature(world, x, y, z, caster, getCreatureClass(stack), GetSummonDuration(stack, castingMode));
	}

	protected boolean SummonCreature(World world, int x, int y,	int z, EntityLiving caster, Class creature, int duration)
	{
		if (!world.field_72995_K && !(caster instanceof EntityDummyCaster))
		{
			// Classes that do not extend EntitySummonedCreature are refused, because the cast to
			// that type below would fail.
			if (!EntitySummonedCreature.class.isAssignableFrom(creature))
				return false;
	
			// The creature goes one block above the target, so the cells at y+1 and y+2 must both
			// be open.
			if ((!CanSummonAtLocation(world, x, y+1, z)))
			{
				if (caster instanceof EntityPlayer)
				{
					((EntityPlayer)caster).func_71035_c("You cannot summon a creature there.");
				}
				return false;
			}
			
			// A caster can have only one summon: when one already exists, this cast either
			// dismisses it or is refused.
			if (AMCore.proxy.ExtendedPropertiesFor(caster).getNumSummons() != 0)
			{
				int entityID = AMCore.proxy.ExtendedPropertiesFor(caster).GetSummon();
				if (entityID != 0)
				{
					Entity ent = world.func_73045_a(entityID);
					// Recasting for a matching kind of creature, tested as
					// ent.getClass().isAssignableFrom(creature), unsummons the existing one, and
					// the cast still returns false.
					if (ent != null && ent instanceof EntitySummonedCreature && ent.getClass().isAssignableFrom(creature))
					{
						((EntitySummonedCreature)ent).Unsummon();
						return false;
					}
				}
				// Any other existing summon, or one that cannot be found, blocks the cast, and
				// players are told why.
				if (caster instanceof EntityPlayer)
				{
					((EntityPlayer)caster).func_71035_c("You already have a summoned creature.");
				}
				
				return false;
			}
	
			try
			{
				// The creature class must have a public constructor that takes only a World; if it
				// does not, the NoSuchMethodException is caught below.
				Constructor constructor = creature.getConstructor(new Class[] { World.class });
				EntitySummonedCreature instance = (EntitySummonedCreature)constructor.newInstance(new Object[] { world });
				// The creature is placed at x, y+1, z, the same cell that CanSummonAtLocation
				// checked.
				instance.func_70107_b(x, y+1, z);
				world.func_72838_d(instance);
				// The owner is set after func_72838_d, using the caster's field_70157_k.
				instance.setOwner(caster.field_70157_k);
	
				// Only a positive duration is applied, so the -1 of mode 2 leaves
				// SetSummonDuration uncalled.
				if (duration > 0)
					instance.SetSummonDuration(duration);
	
				return true;
			}
			catch (NoSuchMethodException e)
			{
				// Each reflection failure is printed and logged, then falls through to return
				// false.
				e.printStackTrace();
				FMLLog.severe("ItemSpellScrollSummon: " + e.getMessage(), new Object[0]);
			}
			catch (SecurityException e)
			{
				e.printStackTrace();
				FMLLog.severe("ItemSpellScrollSummon: " + e.getMessage(), new Object[0]);
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
				FMLLog.severe("ItemSpellScrollSummon: " + e.getMessage(), new Object[0]);
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
				FMLLog.severe("ItemSpellScrollSummon: " + e.getMessage(), new Object[0]);
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
				FMLLog.severe("ItemSpellScrollSummon: " + e.getMessage(), new Object[0]);
			}
			catch (InvocationTargetException e)
			{
				e.printStackTrace();
				FMLLog.severe("ItemSpellScrollSummon: " + e.getMessage(), new Object[0]);
			}
			
			return false;
		}
		else
		{
			return false;
		}
	}

	private boolean CanSummonAtLocation(World world, int x, int y, int z)
	{
		// This checks the target cell and the one above it; each must be air or give a null box
		// from func_71872_e.
		int firstBlockID = world.func_72798_a(x, y, z);
		int secondBlockID = world.func_72798_a(x, y+1, z);
		AxisAlignedBB firstBlockBB = null;
		AxisAlignedBB secondBlockBB = null;
		
		if (firstBlockID != 0)
		{
			firstBlockBB = Block.field_71973_m[firstBlockID].func_71872_e(world, x, y, z);
		}
		if (secondBlockID != 0)
		{
			secondBlockBB = Block.field_71973_m[secondBlockID].func_71872_e(world, x, y+1, z);
		}

		// A non-air block whose box is null still counts as open space.
		if (firstBlockBB == null && secondBlockBB == null)
			return true;
	
		return false;
	}
	
	@Override
    public boolean NPCCastable()
    {
    	return true;
    }

	@Override
    public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// Coordinates are floored, so -3.4 becomes -4. Side 1 is passed but is never read.
		return applyEffectEx(stack, caster, world, (int)Math.floor(target.field_70165_t), (int)Math.floor(target.field_70163_u), (int)Math.floor(target.field_70161_v), 1, castingMode);
	}

	@Override
	public float spellManaCost(ItemStack stack)
	{
		return 550;
	}

	@Override
	public String spellDescription() 
	{
		return "All hail Sir Clucksalot!";
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "summon_ominous";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData)
	{
		// The loop count scales with target.field_70131_O, so a value of 1.8 gives 180 particles.
		for (int i = 0; i < 100 * target.field_70131_O; i++)
		{
			// Each smoke puff starts within half a block of the target across, and at a height of
			// func_70047_e minus half of field_70131_O plus up to one block.
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_smoke", target.field_70165_t + (rand.nextDouble() - 0.5), target.field_70163_u + rand.nextDouble() + target.func_70047_e() - (target.field_70131_O/2.0f), target.field_70161_v + (rand.nextDouble() - 0.5));
			if (effect != null)
			{
				effect.setIgnoreMaxAge(false);
				// Max age applies here at 255, so the puffs expire; they orbit the target and fade
				// with a speed of 0.05.
				effect.setMaxAge(255);
				effect.AddParticleController(new ParticleOrbitEntity(effect, target, 0.2, 2, false));
				effect.AddParticleController(new ParticleFadeOut(effect, 2, false).setFadeSpeed(0.05f));
			}
		}
	}
	
	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z)
	{
		// No packet data is sent, and SpawnClientParticles ignores particleData.
		return null;
	}

	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target)
	{
		// AI casters try only when they have no summon and the target is another entity; a null
		// target or the caster itself gives false.
		return AMCore.proxy.ExtendedPropertiesFor(caster).getNumSummons() == 0 && target != null && target != caster;
	}

	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target)
	{
		
	}
	
	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target)
	{
		
	}
}
