/*
 * Backs a 28-slot chest whose last slot, 27, may hold a keystone, and getKey reports that
 * keystone's key or 0 otherwise. func_70295_k_ and func_70305_f adjust a count of users and pass
 * it as block event 1, which func_70315_b stores. Each tick then moves the lid angle 0.1 toward
 * open while the count is above zero and toward closed otherwise, playing sounds at both ends of
 * the movement. The inventory persists through NBT, while side access reports no slots and
 * func_94041_b refuses every stack.
 */
package welrevio.arsmagica.blocks.tileentities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.BlockKeystoneChest;
import welrevio.arsmagica.items.ItemKeystone;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

public class TileEntityKeystoneChest extends TileEntity implements ISidedInventory
{

	private ItemStack[] inventory;
	public static final int keystoneSlot = 27;

	public TileEntityKeystoneChest()
	{
		inventory = new ItemStack[this.func_70302_i_()];
	}
	
	/**
	 * Returns the key of the keystone in slot 27 through ItemKeystone.getKey, or 0 when that slot
	 * is empty or holds another item.
	 */
	public long getKey()
	{
		if (inventory[keystoneSlot] != null && inventory[keystoneSlot].func_77973_b() instanceof ItemKeystone)
		{
			return ((ItemKeystone)inventory[keystoneSlot].func_77973_b()).getKey(inventory[keystoneSlot]);
		}
		return 0;
	}
	
	@Override
	public int func_70302_i_()
	{
		return 28;
	}

	@Override
	public void func_70316_g()
	{
		// Records the angle before changing it, so both the old and the new angle are available
		// after each tick.
		setPrevLidAngle(getLidAngle());
		if (numPlayersUsing > 0){
			
			// The open sound plays only on a tick when the lid starts from exactly 0, a value the
			// closing clamp sets; the unlock sound is added when getKey returns anything other
			// than 0.
			if (getLidAngle() == 0.0F){
				field_70331_k.func_72908_a(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D, "random.chestopen", 0.5F, field_70331_k.field_73012_v.nextFloat() * 0.1F + 0.9F);	
				
				if (getKey() != 0){
					AMCore.proxy.PlaySoundAtPoint(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D, field_70331_k, "unlock");
				}
			}
			
			// Steps of 0.1 raise the lid from 0 to about 1; once the angle is at or above 1 it is
			// set to exactly 1, which the closing branch tests for.
			if (getLidAngle() < 1.0f) setLidAngle(getLidAngle() + lidIncrement); else setLidAngle(1.0f);
		}else{
			
			if (getLidAngle() == 1.0F){
				field_70331_k.func_72908_a(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D, "random.chestclosed", 0.5F, field_70331_k.field_73012_v.nextFloat() * 0.1F + 0.9F);	
			}
			
			// Stops at exactly 0 instead of going negative, so the open sound can fire the next
			// time the chest opens.
			if (getLidAngle() - lidIncrement > 0.0f) setLidAngle(getLidAngle() - lidIncrement);
			else setLidAngle(0.0f);
		}
	}

	private float prevLidAngle = 0.0f;
	private float lidAngle = 0.0f;
	/**
	 * Set from block event 1 in func_70315_b and changed by func_70295_k_ and func_70305_f.
	 */
	private int numPlayersUsing = 0;
	
	private static final float lidIncrement = 0.1f;
	
	@Override
	public boolean func_70315_b(int par1, int par2)
	{
		// Event 1 carries the user count sent by func_70295_k_ and func_70305_f; any other id is
		// passed to TileEntity.
		if (par1 == 1)
		{
			numPlayersUsing = par2;
			return true;
		} else
		{
			return super.func_70315_b(par1, par2);
		}
	}

	@Override
	public void func_70295_k_()
	{
		// A negative count is reset to 0 before this user is counted, so one open after a negative
		// value gives 1.
		if (numPlayersUsing < 0)
		{
			numPlayersUsing = 0;
		}
		numPlayersUsing++;
		field_70331_k.func_72965_b(field_70329_l, field_70330_m, field_70327_n, func_70311_o().field_71990_ca, 1, numPlayersUsing);
	}

	@Override
	public void func_70305_f()
	{
		// Counts down only while the block at this position is still a BlockKeystoneChest.
		if (this.func_70311_o() != null && func_70311_o() instanceof BlockKeystoneChest)
		{
			numPlayersUsing--;
			field_70331_k.func_72965_b(field_70329_l, field_70330_m, field_70327_n, func_70311_o().field_71990_ca, 1, numPlayersUsing);
		}
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		// Slot numbers of 28 or more read as empty.
		if (slot >= inventory.length)
			return null;
		return inventory[slot];
	}

	/**
	 * Takes up to j items from slot i and empties the slot when the whole stack, or the remainder
	 * after splitting, is used up.
	 */
	@Override
	public ItemStack func_70298_a(int i, int j)
	{
		if (inventory[i] != null)
		{
			if (inventory[i].field_77994_a <= j)
			{
				ItemStack itemstack = inventory[i];
				inventory[i] = null;
				return itemstack;
			}
			ItemStack itemstack1 = inventory[i].func_77979_a(j);
			if (inventory[i].field_77994_a == 0)
			{
				inventory[i] = null;
			}
			return itemstack1;
		} else
		{
			return null;
		}
	}

	public ItemStack func_70304_b(int i)
	{
		if (inventory[i] != null)
		{
			ItemStack itemstack = inventory[i];
			inventory[i] = null;
			return itemstack;
		} else
		{
			return null;
		}
	}

	/**
	 * Stores the stack and cuts its count to 64 if it is higher.
	 */
	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		inventory[i] = itemstack;
		if (itemstack != null && itemstack.field_77994_a > func_70297_j_())
		{
			itemstack.field_77994_a = func_70297_j_();
		}
	}

	@Override
	public String func_70303_b()
	{
		return "KeystoneChestInventory";
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	/**
	 * Returns false once another tile entity stands here; otherwise the player's func_70092_e to
	 * the block centre must be at most 64.
	 */
	@Override
	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		if (field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) != this)
		{
			return false;
		}
		return entityplayer.func_70092_e((double) field_70329_l + 0.5D, (double) field_70330_m + 0.5D, (double) field_70327_n + 0.5D) <= 64D;
	}

	@Override
	public void func_70307_a(NBTTagCompound nbttagcompound)
	{
		super.func_70307_a(nbttagcompound);
		NBTTagList nbttaglist = nbttagcompound.func_74761_m("KeystoneChestInventory");
		// Uses a fresh array, so slots missing from the saved list load empty; slot bytes outside
		// 0 to 27 are skipped.
		inventory = new ItemStack[func_70302_i_()];
		for (int i = 0; i < nbttaglist.func_74745_c(); i++)
		{
			String tag = String.format("ArrayIndex", i);
			NBTTagCompound nbttagcompound1 = (NBTTagCompound) nbttaglist.func_74743_b(i);
			byte slot = nbttagcompound1.func_74771_c(tag);
			if (slot >= 0 && slot < inventory.length)
			{
				inventory[slot] = ItemStack.func_77949_a(nbttagcompound1);
			}
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound nbttagcompound)
	{
		super.func_70310_b(nbttagcompound);
		NBTTagList nbttaglist = new NBTTagList();

		// Writes every occupied slot, including the keystone slot, each tagged with its index
		// byte.
		for (int i = 0; i < inventory.length; i++)
		{
			if (inventory[i] != null)
			{
				String tag = String.format("ArrayIndex", i);
				NBTTagCompound nbttagcompound1 = new NBTTagCompound();
				nbttagcompound1.func_74774_a(tag, (byte) i);
				inventory[i].func_77955_b(nbttagcompound1);
				nbttaglist.func_74742_a(nbttagcompound1);
			}
		}
		nbttagcompound.func_74782_a("KeystoneChestInventory", nbttaglist);
	}

	public int getStartInventorySide(ForgeDirection side)
	{
		return 0;
	}

	/**
	 * With a start of 0 and a size of 0, no side exposes any slots.
	 */
	public int getSizeInventorySide(ForgeDirection side)
	{
		return 0;
	}

	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		return false;
	}

	public float getPrevLidAngle()
	{
		return prevLidAngle;
	}

	public void setPrevLidAngle(float prevLidAngle)
	{
		this.prevLidAngle = prevLidAngle;
	}

	public float getLidAngle()
	{
		return lidAngle;
	}

	public void setLidAngle(float lidAngle)
	{
		this.lidAngle = lidAngle;
	}

}
