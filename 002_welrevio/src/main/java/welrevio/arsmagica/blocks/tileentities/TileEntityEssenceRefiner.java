/*
 * Runs a six-slot refining block entity: slots 0–4 form the recipe grid and slot 5 receives
 * output. Each call to func_70316_g asks RecipesEssenceRefiner for a result and, while canRefine
 * holds, counts essenceRefinerRefineTime up to 400. On reaching it the grid loses one item per
 * slot and the result is merged into the output, but only where field_72995_K is unset.
 * essenceRefinerCoolTime gates this counting and is refilled from getItemRefineTime whenever it
 * runs out. The block is swapped to its active or idle variant to match, and the inventory and
 * both counters are written to and read from NBT.
 */
package welrevio.arsmagica.blocks.tileentities;

import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.BlockEssenceRefiner;
import welrevio.arsmagica.blocks.RecipesEssenceRefiner;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

public class TileEntityEssenceRefiner extends TileEntity implements IInventory
{
	/**
	 * Six slots: indices 0–4 are the grid passed to the recipe lookup, index 5 is output.
	 */
	private ItemStack essenceRefinerItemStacks[];
	/**
	 * Countdown that must be above 0 for refining progress; isRefining reads it.
	 */
	public int essenceRefinerCoolTime;
	public int currentItemRefineTime;
	public int essenceRefinerRefineTime;
	/**
	 * The fuel slot is grid slot 2, so a recipe needs that slot filled to run at all.
	 */
	private int fuelIndex = 2;
	/**
	 * Number of progress steps per refined item, also the divisor for both progress getters.
	 */
	private int refineTime = 400;
	private int outputIndex = 5;

	public TileEntityEssenceRefiner()
	{
		essenceRefinerItemStacks = new ItemStack[6];
		essenceRefinerCoolTime = 0;
		currentItemRefineTime = 0;
		essenceRefinerRefineTime = 0;
	}

	public int func_70302_i_()
	{
		return essenceRefinerItemStacks.length;
	}

	public ItemStack func_70301_a(int i)
	{
		return essenceRefinerItemStacks[i];
	}

	/**
	 * Takes j items from slot i: the whole stack if it holds j or fewer, otherwise a split of j,
	 * clearing the slot if the split empties it; an empty slot gives null.
	 */
	public ItemStack func_70298_a(int i, int j)
	{
		if (essenceRefinerItemStacks[i] != null)
		{
			if (essenceRefinerItemStacks[i].field_77994_a <= j)
			{
				ItemStack itemstack = essenceRefinerItemStacks[i];
				essenceRefinerItemStacks[i] = null;
				return itemstack;
			}
			ItemStack itemstack1 = essenceRefinerItemStacks[i].func_77979_a(j);
			if (essenceRefinerItemStacks[i].field_77994_a == 0)
			{
				essenceRefinerItemStacks[i] = null;
			}
			return itemstack1;
		} else
		{
			return null;
		}
	}

	public void func_70299_a(int i, ItemStack itemstack)
	{
		essenceRefinerItemStacks[i] = itemstack;
		// Stacks larger than 64 are cut down to 64 when placed.
		if (itemstack != null && itemstack.field_77994_a > func_70297_j_())
		{
			itemstack.field_77994_a = func_70297_j_();
		}
	}

	public String func_70303_b()
	{
		return "Essence Refiner";
	}

	public int func_70297_j_()
	{
		return 64;
	}
	
	public void func_70307_a(NBTTagCompound nbttagcompound)
	{
		super.func_70307_a(nbttagcompound);
		NBTTagList listEntities = nbttagcompound.func_74761_m("EssenceRefinerInventory");
		// A fresh array of the current slot count replaces the old contents, so slots absent from
		// the saved list end up empty.
		essenceRefinerItemStacks = new ItemStack[func_70302_i_()];
		for (int i = 0; i < listEntities.func_74745_c(); i++)
		{
			// The format string has no placeholder, so every entry stores its slot byte under the
			// same key "ArrayIndex", and reading uses that same key.
			String arrayID = String.format("ArrayIndex", new Object[] { Integer.valueOf(i) });
			NBTTagCompound entityCompound = (NBTTagCompound) listEntities.func_74743_b(i);
			byte byteID = entityCompound.func_74771_c(arrayID);
			// Slot bytes outside 0–5 are ignored rather than stored.
			if (byteID >= 0 && byteID < essenceRefinerItemStacks.length)
			{
				essenceRefinerItemStacks[byteID] = ItemStack.func_77949_a(entityCompound);
			}
		}

		essenceRefinerCoolTime = nbttagcompound.func_74765_d("CoolTime");
		essenceRefinerRefineTime = nbttagcompound.func_74765_d("RefineTime");
	}

	public void func_70310_b(NBTTagCompound nbttagcompound)
	{
		super.func_70310_b(nbttagcompound);
		// The two counters are saved as shorts; currentItemRefineTime is not saved.
		nbttagcompound.func_74777_a("CoolTime", (short) essenceRefinerCoolTime);
		nbttagcompound.func_74777_a("RefineTime", (short) essenceRefinerRefineTime);
		NBTTagList listEntities = new NBTTagList();
		for (int i = 0; i < essenceRefinerItemStacks.length; i++)
		{
			if (essenceRefinerItemStacks[i] != null)
			{
				String arrayID = String.format("ArrayIndex", new Object[] { Integer.valueOf(i) });
				NBTTagCompound entityCompound = new NBTTagCompound();
				entityCompound.func_74774_a(arrayID, (byte) i);
				essenceRefinerItemStacks[i].func_77955_b(entityCompound);
				listEntities.func_74742_a(entityCompound);
			}
		}

		nbttagcompound.func_74782_a("EssenceRefinerInventory", listEntities);
	}

	public int getRefinementProgressScaled(int i)
	{
		// Scales progress to 0..i for display; e.g. 200 of 400 steps with i = 24 gives 12.
		return (essenceRefinerRefineTime * i) / refineTime;
	}

	public float getRefinementPercentage()
	{
		return (float)essenceRefinerRefineTime / (float)refineTime;
	}
	
	public boolean isRefining()
	{
		return essenceRefinerCoolTime > 0;
	}

	public void func_70316_g()
	{
		// Remembers whether the cool time was running so a start or stop can be flagged as a
		// change below.
		boolean wasRefining = essenceRefinerCoolTime > 0;
		boolean changed = false;
		int blockID = this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n);

		if (essenceRefinerCoolTime > 0)
		{
			essenceRefinerCoolTime--;
		}
		if (essenceRefinerCoolTime == 0 && canRefine())
		{
			// getItemRefineTime gives 400 when the recipe has a fuel stack and 0 otherwise; with 0
			// the idle branch runs and progress resets.
			currentItemRefineTime = essenceRefinerCoolTime = getItemRefineTime();
		}
		// Progress needs both a running cool time and a valid recipe; losing either resets
		// progress to 0 and switches the block to its idle variant.
		if (isRefining() && canRefine())
		{
			// The block variant is swapped only when the id at this position differs, avoiding
			// repeated replacements.
			if (blockID != ArsMagicaBlocksCommonProxy.essenceRefinerActive.field_71990_ca)
			{
				BlockEssenceRefiner.updateFurnaceBlockState(true, this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n);
			}
			essenceRefinerRefineTime++;
			// Progress is reset on both sides, but only the side where field_72995_K is unset
			// changes the inventory.
			if (essenceRefinerRefineTime == refineTime)
			{
				essenceRefinerRefineTime = 0;
				if (!field_70331_k.field_72995_K)
					refineItem();
				changed = true;
			}
		} else
		{
			if (blockID != ArsMagicaBlocksCommonProxy.essenceRefinerIdle.field_71990_ca)
			{
				BlockEssenceRefiner.updateFurnaceBlockState(false, this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n);
			}
			essenceRefinerRefineTime = 0;
		}
		if (wasRefining != essenceRefinerCoolTime > 0)
		{
			changed = true;
		}
		if (changed)
		{
			// func_70296_d is called only for a completed item or a start or stop of the cool
			// time.
			func_70296_d();
		}
	}

	private boolean canRefine()
	{
		// Without a stack in the fuel slot nothing refines, whatever the grid holds.
		if (essenceRefinerItemStacks[fuelIndex] == null)
		{
			return false;
		} else
		{
			ItemStack result = RecipesEssenceRefiner.essenceRefinement().GetResult(getCraftingGridContents(), null);
			if (result == null)
				return false;
			if (essenceRefinerItemStacks[outputIndex] == null)
			{
				return true;
			}
			// An occupied output must match the result by func_77969_a, then have room: below 64
			// and below its own func_77976_d, or below the result's func_77976_d.
			if (!essenceRefinerItemStacks[outputIndex].func_77969_a(result))
				return false;
			if (essenceRefinerItemStacks[outputIndex].field_77994_a < func_70297_j_() && essenceRefinerItemStacks[outputIndex].field_77994_a < essenceRefinerItemStacks[outputIndex].func_77976_d())
				return true;
			if (essenceRefinerItemStacks[outputIndex].field_77994_a < result.func_77976_d())
			{
				return true;
			}
		}
		return false;
	}

	public void refineItem()
	{
		// Rechecks canRefine so a call from elsewhere cannot refine into a full or mismatched
		// output.
		if (!canRefine())
			return;
		ItemStack result = RecipesEssenceRefiner.essenceRefinement().GetResult(getCraftingGridContents(), null);
		if (essenceRefinerItemStacks[outputIndex] == null)
		{
			// An empty output takes a func_77946_l of the result; otherwise the result's size is
			// added when both field_77993_c ids match.
			essenceRefinerItemStacks[outputIndex] = result.func_77946_l();
		} 
		else if (essenceRefinerItemStacks[outputIndex].field_77993_c == result.field_77993_c)
		{
			essenceRefinerItemStacks[outputIndex].field_77994_a += result.field_77994_a;
		}
		decrementCraftingGridContents();
	}

	/**
	 * Removes 1 from the stacksize of each item in the crafting grid (slots 0-4)
	 */
	private void decrementCraftingGridContents()
	{		
		for (int i = 0; i < 5; i++)
		{
			decrementCraftingGridSlot(i);
		}
	}

	/**
	 * Decrements the specified slot. If the item has a container item, that is left in its place.
	 */
	private void decrementCraftingGridSlot(int index)
	{
		if (essenceRefinerItemStacks[index].func_77973_b().func_77634_r())
		{
			essenceRefinerItemStacks[index] = new ItemStack(essenceRefinerItemStacks[index].func_77973_b().func_77668_q());
		}
		else
		{
			essenceRefinerItemStacks[index].field_77994_a--;
		}
		// Slots emptied by the decrement are set to null so no zero-size stack stays in the grid.
		if (essenceRefinerItemStacks[index].field_77994_a <= 0)
		{
			essenceRefinerItemStacks[index] = null;
		}
	}
	
	private ItemStack[] getCraftingGridContents()
	{
		// A new array holding the stacks of slots 0–4, which are the same objects as in the
		// inventory.
		ItemStack[] contents = new ItemStack[5];
		for (int i = 0; i < contents.length; i++)
		{
			contents[i] = essenceRefinerItemStacks[i];
		}
		return contents;
	}
	
	private int getItemRefineTime()
	{
		ItemStack fuelstack = RecipesEssenceRefiner.essenceRefinement().getRecipeFuel(getCraftingGridContents(), null);
		// A recipe without a fuel stack yields a cool time of 0, which keeps the refiner idle.
		if (fuelstack == null)
			return 0;
		return refineTime;
	}

	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		// A player may use the inventory only while this instance is still the one at its position
		// and func_70092_e to the block centre is at most 64.
		if (field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) != this)
		{
			return false;
		}
		return entityplayer.func_70092_e((double) field_70329_l + 0.5D, (double) field_70330_m + 0.5D, (double) field_70327_n + 0.5D) <= 64D;
	}

	public void func_70295_k_()
	{
	}

	public void func_70305_f()
	{
	}

	/**
	 * Empties slot i and returns its whole stack, or null if it was empty.
	 */
	public ItemStack func_70304_b(int i)
	{
		if (essenceRefinerItemStacks[i] != null)
		{
			ItemStack itemstack = essenceRefinerItemStacks[i];
			essenceRefinerItemStacks[i] = null;
			return itemstack;
		} else
		{
			return null;
		}
	}

	public boolean func_94042_c() 
	{
		return false;
	}
	
	@Override
	public boolean func_94041_b(int slot, ItemStack itemstack)
	{
		// Returns false for every slot and stack.
		return false;
	}
}
