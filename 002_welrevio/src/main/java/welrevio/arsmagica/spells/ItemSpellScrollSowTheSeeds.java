/*
 * Plants seeds around a line of blocks ahead of the caster. The seeds come from a casting player's
 * inventory or, for a block caster, from the first chest beside the cast point that holds any
 * ItemSeeds. Both entry points build a slot-to-stack map of seeds, turn the casting mode into a
 * reach of 1, 8 or 64, and pass both to SowSeeds, which plants and uses up stacks as it goes.
 * Client particles repeat the scan on their own and mark flowers and one other block type rather
 * than planted spots.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpecialCasterLogic;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFlower;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class ItemSpellScrollSowTheSeeds extends SpellScrollBase implements ISpawnClientParticles, IBlockTarget, ISpecialCasterLogic
{
	public ItemSpellScrollSowTheSeeds(int par1) 
	{
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack is, int castingMode) 
	{
		// Casting mode 2 costs one plant essence; modes 0 and 1 need none.
		if (castingMode == 2) return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.plantEssence, 1)};
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack is) 
	{
		return "sow_the_seeds";
	}

	@Override
	public String spellScrollName() 
	{
		return "Sow the Seeds";
	}

	@Override
	public Item[] requiredRunes() 
	{
		return new Item[] {ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blueRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack is, EntityLiving caster, World world, int x, int y, int z, int face, int castingMode)
	{
		if (!(caster instanceof EntityPlayer)) return false;
		EntityPlayer player = (EntityPlayer)caster;
		
		HashMap seeds = GetAllSeedsInInventory(player.field_71071_by);
		// With no seeds in any slot the cast fails before any ground is scanned.
		if (seeds.size() == 0) return false;
		
		int distance = 0;
		// Casting modes other than 0, 1 or 2 leave distance at 0.
		switch (castingMode)
		{
			case 0:
				distance = 1;
				break;
			case 1:
				distance = 8;
				break;
			case 2:
				distance = 64;
				break;
		};

		return SowSeeds(caster, world, distance, x, y, z, seeds, player.field_71071_by);
	}

	private boolean SowSeeds(EntityLiving caster, World world, int distance, int x, int y, int z, HashMap seeds, IInventory inventory)
	{
		// Each returned block is the centre of a 3x3 patch at the same height, so the patches of
		// neighbouring blocks overlap.
		AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(caster, distance, x, y, z);

		Random rnd = new Random();
		int currentSlot = 0;
		for (int i = 0; i < blocks.length; i++)
		{
			AMVector3 current = blocks[i];

			for (int n = -1; n <= 1; n++)
			{
				for (int p = -1; p <= 1; p++)
				{
					int blockID = world.func_72798_a((int)current.x + n, (int)current.y, (int)current.z + p);

					if (blockID != 0)
					{
						// The seed type comes from whichever slot the map's key iterator yields
						// first. That slot stays in use until its stack runs out and is removed.
						currentSlot = (Integer)seeds.keySet().iterator().next();

						ItemStack seedStack = (ItemStack)seeds.get(currentSlot);
						ItemSeeds seed = (ItemSeeds)seedStack.func_77973_b();

						Block soil = Block.field_71973_m[blockID];
						// A spot is planted only when its block's canSustainPlant accepts this
						// seed from above and the block above passes func_72799_c. The plant ID is
						// then placed one block up.
						if (soil  != null && soil.canSustainPlant(world, (int)current.x + n, (int)current.y, (int)current.z + p, ForgeDirection.UP, seed) && world.func_72799_c((int)current.x + n, (int)current.y + 1, (int)current.z + p))
						{
							double movement = 2.0;							
							world.func_72869_a("reddust", 
									(int)current.x + n + (rnd.nextDouble()-0.5) * movement, 
									(int)current.y + (rnd.nextDouble()-0.5) * movement + 1, 
									(int)current.z + p + (rnd.nextDouble()-0.5) * movement, 
									0.17, 0.57, 0.31);
							world.func_94575_c((int)current.x + n, (int)current.y + 1, (int)current.z + p, seed.getPlantID(world, x, y, z));
							// The count drops on the stack held in the map. At zero, the inventory
							// slot is set to null and the slot leaves the map, and the spell stops
							// as soon as the map is empty.
							seedStack.field_77994_a--;

							if (seedStack.field_77994_a <= 0)
							{
								inventory.func_70299_a(currentSlot, null);
								seeds.remove(currentSlot);
								if (seeds.size() == 0) return true;
							}
						}
					}
				}
			}
		}
		// True is returned whenever seeds were present, even if no position could be planted.
		return true;

	}

	@SuppressWarnings("unchecked")
	private HashMap GetAllSeedsInInventory(IInventory inventory)
	{
		// Keys are slot indexes and values are the stacks in those slots. An inventory with no
		// seeds gives an empty map, which callers treat as a failed cast.
		HashMap seeds = new HashMap();

		for (int i = 0; i < inventory.func_70302_i_(); i++) 
		{
			ItemStack slotStack = inventory.func_70301_a(i);
			if (slotStack != null)
			{
				// The item is looked up by the stack's ID in Item.field_77698_e, so any ItemSeeds
				// subclass is included.
				Item item = Item.field_77698_e[slotStack.field_77993_c];
				if (item instanceof ItemSeeds)
				{
					seeds.put(i, slotStack);
				}
			}
		}
		return seeds;
	}

	private void RemoveSeedFromInventory(IInventory inventory, int seedID, int count)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++) 
		{
			ItemStack slotStack = inventory.func_70301_a(i);

			if (slotStack != null)
			{
				if (slotStack.field_77993_c == seedID)
				{
					int seedsToRemove = count;
					if (slotStack.field_77994_a < seedsToRemove)
					{
						seedsToRemove = slotStack.field_77994_a;
					}

					ItemStack newStack = inventory.func_70298_a(i, seedsToRemove);

					if (newStack.field_77994_a <= 0) newStack = null;
					inventory.func_70299_a(i, newStack);

					count -= seedsToRemove;
					if (count == 0) return;
				}
			}
		}
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack is, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// Casting at an entity never plants anything.
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack) 
	{
		return 80;
	}

	@Override
	public String soundFileName(ItemStack stack) 
	{
		return "spellSowTheSeeds";
	}

	@Override
	public String spellDescription() 
	{
		return "Magically plant seeds from your inventory.";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData) 
	{
		boolean foundAtLeastOneWater = false;
		int distance = 0;

		// Uses the same reach table as applyEffectEx, but reads the caster's stored casting mode
		// instead of an argument.
		switch (AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode())
		{
			case 0:
				distance = 1;
				break;
			case 1:
				distance = 8;
				break;
			case 2:
				distance = 64;
				break;
		};

		AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(caster, distance, x, y, z);

		Random rnd = new Random();

		for (int i = 0; i < blocks.length; i ++)
		{	
			AMVector3 current = blocks[i];
			for (int n = -1; n <= 1; n ++)
			{
				for (int p = -1; p <= 1; p ++)
				{
					int blockID = world.func_72798_a((int)current.x + n, (int)current.y, (int)current.z + p);
					if (blockID != 0)
					{
						Block block = Block.field_71973_m[blockID];
						// Particles mark blocks that are BlockFlower or carry the ID of
						// Block.field_72050_aA. Whether anything was planted is not checked.
						if (block instanceof BlockFlower || blockID == Block.field_72050_aA.field_71990_ca)
						{
							foundAtLeastOneWater = true;
							double movement = 2.0;							
							world.func_72869_a("reddust", 
									(int)current.x + n + (rnd.nextDouble()-0.5) * movement, 
									(int)current.y + (rnd.nextDouble()-0.5) * movement + 1, 
									(int)current.z + p + (rnd.nextDouble()-0.5) * movement, 
									0.17, 0.57, 0.31);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null because SpawnClientParticles never reads particleData.
	 */
	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) 
	{
		//unneeded
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}

	private IInventory GetFirstNearbyChestWithSeeds(World world, int x, int y, int z)
	{
		// Checks the 26 neighbours of the cast point in i, j, k order from -1 to 1, skipping the
		// point itself. It returns the first chest with at least one ItemSeeds stack, or null when
		// none has seeds.
		for (int i = -1; i <= 1; i++)
		{
			for (int j = -1; j <= 1; j++)
			{
				for (int k = -1; k <= 1; k++)
				{
					if (i == 0 && j == 0 && k == 0) continue;

					int blockID = world.func_72798_a(x + i, y + j, z + k);
					// The block ID must match Block.field_72077_au and its tile entity must be a
					// TileEntityChest; if either check fails, the search moves to the next
					// neighbour.
					if (blockID == Block.field_72077_au.field_71990_ca)
					{
						TileEntity te = world.func_72796_p(x + i, y + j, z + k);
						if (te != null && te instanceof TileEntityChest)
						{
							TileEntityChest chest = (TileEntityChest)te;
							for (int n = 0; n < chest.func_70302_i_(); n ++)
							{
								ItemStack stack = chest.func_70301_a(n);
								if (stack != null && stack.func_77973_b() instanceof ItemSeeds)
								{
									return chest;
								}
							}
						}

					}
				}
			}
		}

		return null;
	}

	@Override
	public boolean CasterApplyEffect(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int l,int castingMode){
		IInventory inventory = GetFirstNearbyChestWithSeeds(world, x, y, z);
		// A block caster with no qualifying neighbour chest fails without scanning the ground.
		if (inventory == null) return false;

		HashMap seeds = GetAllSeedsInInventory(inventory);
		if (seeds.size() == 0) return false;

		int distance = 0;
		switch (castingMode)
		{
			case 0:
				distance = 1;
				break;
			case 1:
				distance = 8;
				break;
			case 2:
				distance = 64;
				break;
		};

		// Seeds are drawn from the chest's slots, so chest slots that run out are set to null.
		return SowSeeds(caster, world, distance, x, y, z, seeds, inventory);
	}

	@Override
	public boolean CasterApplyEffectToEntity(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) 
	{
		return false;
	}

	@Override
	public float CasterApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled) 
	{
		return 0.0f;
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}
}
