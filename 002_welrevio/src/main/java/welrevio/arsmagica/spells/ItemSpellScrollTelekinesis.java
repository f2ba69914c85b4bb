/*
 * Defines a channeled spell scroll that drags dropped item entities toward the caster on each
 * channel step, and in its caster-bound form also stores items that reach the caster in an
 * adjacent chest. Both channel entry points call HandleTelekinesis with the casting mode read from
 * the caster's extended properties. Each returns the spell helper's modified mana cost, so cost is
 * charged per call. The caster-bound path then gathers items in a small box at the caster and
 * passes each to putItemIntoNearbyChest, which uses getSlotInChestForItem to pick a slot and
 * putItemIntoChestAtSlot to write it. Block and single-target casts do nothing and return false.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpecialCasterLogic;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class ItemSpellScrollTelekinesis extends SpellScrollBase implements IRangedSpell, ICastAtAir, IChanneledSpell, ISpecialCasterLogic{

	public ItemSpellScrollTelekinesis(int id) {
		super(id);
	}
	
	@Override
    public ItemStack[] requiredReagents(ItemStack scroll, int castingMode)
    {
        // Only casting mode 2 asks for a reagent, one arcane essence; modes 0 and 1 return null
        // and need none.
        return castingMode == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.arcaneEssence) } : null;

    }

	@Override
    public String spellScrollTexture(ItemStack scroll)
    {
        return "telekinesis";
    }

	@Override
    public String spellScrollName()
    {
        return "Telekinesis";
    }

	@Override
    public Item[] requiredRunes()
    {
        return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.purpleRune };
    }

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		return false;
	}

	@Override
    public float spellManaCost(ItemStack scroll)
    {
        // This is the base cost. The channeled methods instead return the value from
        // GetModifiedSpellManaCost for this stack and caster, each time they run.
        return 2.5f;
    }

	@Override
    public String soundFileName(ItemStack catalyst)
    {
        return "spellTelekinesis";
    }

	@Override
    public String spellDescription()
    {
        return "Pull in nearby items.";
    }
	
	@Override
	public EnumSet getAffinity(ItemStack catalyst)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
			public String ChanneledLoopSound() {
				return null;
			}

	@Override
			public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled) {
				return false;
			}

	@Override
			public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled) {
				
				// The casting mode comes from the caster's stored properties, not from a
				// parameter, so the reach follows whatever mode the caster holds at this step.
				HandleTelekinesis(world, caster, AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
				return (float)AMCore.spellHelper.GetModifiedSpellManaCost(this, stack, caster);
			}
	
	private void HandleTelekinesis(World world, EntityLiving entity, int castingMode)
	{
		// Reach grows with the casting mode: mode 0 gives 7, mode 1 gives 14 and mode 2 gives 21,
		// while hDist stays 3. So mode 0 searches a 14 by 6 by 14 box centred on the caster.
		double distance = 7 * (castingMode + 1);
		int hDist = 3;
		// Only EntityItem instances are requested, which is why the cast to EntityItem below holds
		// for every element.
		List entities = world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(entity.field_70165_t - distance, entity.field_70163_u - hDist, entity.field_70161_v - distance, entity.field_70165_t + distance, entity.field_70163_u + hDist, entity.field_70161_v + distance));
		float speed = -0.35f;
		for (Entity e : (List<Entity>)entities)
		{
			EntityItem item = (EntityItem)e;
			
			// can't grab it if it's too recently dropped.
			if (item.field_70292_b < 50) continue;
			
			// pull the item along the movement vector between it and the caster.
			AMVector3 movement = AMCore.proxy.utils.GetMovementVectorBetweenEntities(e, entity);
			float factor = 0.4f;
			// Each call shifts the item by 0.4 times the movement vector, so repeated channel
			// steps advance it in increments rather than in one jump.
			e.func_70107_b(e.field_70165_t - (movement.x * factor), e.field_70163_u - (movement.y * factor), e.field_70161_v - (movement.z * factor));									
			
			// Particles are spawned only where world.field_72995_K is true; the position change
			// above runs on both sides.
			if (world.field_72995_K) {
				// Each sparkle is jittered by up to 0.2 either way on each axis, because
				// nextDouble() * 0.4 - 0.2 lies in that range.
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", e.field_70165_t + (world.field_73012_v.nextDouble() * .4) - .2, e.field_70163_u + (world.field_73012_v.nextDouble() * .4) - .2, e.field_70161_v + (world.field_73012_v.nextDouble() * .4) - .2);
				if (effect!= null)
				{
					// The lifetime is 15 to 24, since nextInt(10) adds 0 to 9. The sparkle fades
					// out and is tinted with RGB 0.8, 0, 1.
					effect.setMaxAge(15 + world.field_73012_v.nextInt(10));
					effect.setIgnoreMaxAge(false);
					effect.AddParticleController(new ParticleFadeOut(effect, 1, true));
					effect.setRGBColorF(0.8f, 0, 1);
				}
			};
		}		
	}

	@Override
			public boolean CasterApplyEffect(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode) {
				return false;
			}

	@Override
			public boolean CasterApplyEffectToEntity(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
				return false;
			}

	@Override
			public float CasterApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled) {
				
				// The same pull runs before any storing, so an item moved into the collection box
				// on this step is found by the query below.
				HandleTelekinesis(world, caster, AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
				
				// Chest insertion and item removal happen only where world.field_72995_K is false.
				if (! world.field_72995_K)
				{
					// The collection box runs from 0.5 below to 1.5 above the caster's position on
					// each axis. It is a 2-block cube shifted toward the positive side, not
					// centred.
					List entities = world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(caster.field_70165_t - .5, caster.field_70163_u - .5, caster.field_70161_v - .5, caster.field_70165_t + 1.5, caster.field_70163_u + 1.5, caster.field_70161_v + 1.5));
					for (Entity e : (List<Entity>)entities)
					{
						// Entities whose field_70128_L flag is set are skipped.
						if (e.field_70128_L) continue;
						EntityItem item = (EntityItem)e;

						// The chest search is centred on the caster's floored block coordinates.
						// The item entity is removed only when its whole stack was placed;
						// otherwise it stays in the world.
						if (putItemIntoNearbyChest(item.func_92059_d(), world, (int)Math.floor(caster.field_70165_t), (int)Math.floor(caster.field_70163_u), (int)Math.floor(caster.field_70161_v))){
							item.func_70106_y();
						}
					}
				}
				
				return (float)AMCore.spellHelper.GetModifiedSpellManaCost(this, stack, caster);
				
			}
	
	/**
	 * Scans the 3 by 3 by 3 cube around the given block, with each offset running from -1 to 1,
	 * and stores the stack in the first chest that has a fitting slot. A chest without room does
	 * not end the scan. The method returns false when no chest in the cube can take the whole
	 * stack, or when world is null.
	 */
	private boolean putItemIntoNearbyChest(ItemStack item, World world, int xCoord, int yCoord, int zCoord) 
	{
		if (world == null) return false;

		TileEntityChest chest = null;
		for (int i = -1; i < 2; ++i)
		{
			for (int j = -1; j < 2; ++j)
			{
				for (int k = -1; k < 2; ++k)
				{
					TileEntity te = world.func_72796_p(xCoord + i, yCoord + j, zCoord + k);
					if (te instanceof TileEntityChest)
					{
						chest = (TileEntityChest)te;
						int slotInChest = getSlotInChestForItem(chest, item);
						if (slotInChest != -1)
						{
							putItemIntoChestAtSlot(chest, item, slotInChest);
							return true;
						}						
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * If the slot already holds a stack, that stack's size grows in place by the incoming count
	 * and the same object is written back. If the slot is empty, the incoming ItemStack object
	 * itself is placed. No size limit is checked here, so the caller must get the slot from
	 * getSlotInChestForItem.
	 */
	private void putItemIntoChestAtSlot(TileEntityChest chest, ItemStack item, int index)
	{
		ItemStack stackInSlot = chest.func_70301_a(index);
		ItemStack mergedStack = stackInSlot;
		if (mergedStack != null)
		{
			mergedStack.field_77994_a += item.field_77994_a;
		}
		else
		{
			mergedStack = item;
		}
		chest.func_70299_a(index, mergedStack);
	}
	
	/**
	 * Returns the index of the first slot, in slot order, that is empty or holds a matching stack
	 * with room for the whole incoming count, else -1. Because the search stops at the first
	 * match, an empty slot with a lower index wins over a partly filled matching slot further on.
	 */
	private int getSlotInChestForItem(TileEntityChest chest, ItemStack item)
	{
		for (int i = 0; i < chest.func_70302_i_(); ++i)
		{
			ItemStack stackInSlot = chest.func_70301_a(i);
			// A filled slot matches when func_77973_b and func_77960_j are equal and func_77970_a
			// accepts the pair. Also, func_77976_d minus the current field_77994_a must be at
			// least the incoming count: with 64 and a slot holding 60, an incoming 5 fails (4 <
			// 5), since stacks are never split.
			if (stackInSlot == null 
					|| (stackInSlot.func_77973_b() == item.func_77973_b() && (stackInSlot.func_77976_d() - stackInSlot.field_77994_a >= item.field_77994_a) && stackInSlot.func_77960_j() == item.func_77960_j() && ItemStack.func_77970_a(stackInSlot, item)))
			{
				return i;
			}
		}
		return -1;
	}
	

	@Override
		    public boolean NPCCastable() {
			return false;
		}
}
