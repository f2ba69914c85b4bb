/*
 * Holds an item's slots as an array for screens to edit, with helpers that load and store them as
 * a list of slot entries; the dirty, open and close hooks do nothing, so nothing is saved until a
 * caller writes the list back.
 */
package welrevio.arsmagica.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * An inventory carried inside an item stack's tag (essence bag, keystone, spell book). It is a
 * working copy: the item reads it from the stack and writes it back.
 */
public abstract class InventoryInItem implements IInventory
{
	protected ItemStack[] slots;
	private String name;
	private int stackLimit;

	protected InventoryInItem(int size, String name, int stackLimit)
	{
		this.slots = new ItemStack[size];
		this.name = name;
		this.stackLimit = stackLimit;
	}

	/**
	 * Fills the slots from the list under key (entries hold their "Slot" byte); a missing tag or
	 * list leaves the inventory empty.
	 */
	public void readFromNBT(NBTTagCompound tag, String key)
	{
		if (tag == null || !tag.func_74764_b(key))
			return;
		NBTTagList list = tag.func_74761_m(key);
		for (int i = 0; i < list.func_74745_c(); ++i)
		{
			NBTTagCompound entry = (NBTTagCompound) list.func_74743_b(i);
			// The byte is masked to 0..255, so a stored -1 reads as 255, and slots past the
			// inventory size are skipped; slots missing from the list keep whatever they already
			// held.
			int slot = entry.func_74771_c("Slot") & 255;
			if (slot < slots.length)
				slots[slot] = ItemStack.func_77949_a(entry);
		}
	}

	public void writeToNBT(NBTTagCompound tag, String key)
	{
		NBTTagList list = new NBTTagList();
		// Empty slots are left out of the list, and each index is stored as a byte, so it
		// round-trips for up to 256 slots.
		for (int i = 0; i < slots.length; ++i)
		{
			if (slots[i] != null)
			{
				NBTTagCompound entry = new NBTTagCompound();
				entry.func_74774_a("Slot", (byte) i);
				slots[i].func_77955_b(entry);
				list.func_74742_a(entry);
			}
		}
		// Replaces any list already stored under key.
		tag.func_74782_a(key, list);
	}

	@Override
	public int func_70302_i_()
	{
		return slots.length;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		// Indexes outside the array read as empty.
		return slot >= 0 && slot < slots.length ? slots[slot] : null;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		if (slots[slot] == null)
			return null;
		ItemStack taken;
		// Taking at least the whole stack empties the slot and returns the stack itself; taking
		// less splits off amount, so taking 5 from 12 leaves 7.
		if (slots[slot].field_77994_a <= amount)
		{
			taken = slots[slot];
			slots[slot] = null;
		}
		else
		{
			taken = slots[slot].func_77979_a(amount);
		}
		func_70296_d();
		return taken;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		ItemStack stack = slots[slot];
		slots[slot] = null;
		return stack;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		slots[slot] = stack;
		// Oversized stacks are cut down in place, so a 64-item stack put in a slot with a limit of
		// 1 keeps only 1.
		if (stack != null && stack.field_77994_a > func_70297_j_())
			stack.field_77994_a = func_70297_j_();
		func_70296_d();
	}

	@Override
	public String func_70303_b()
	{
		return name;
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return stackLimit;
	}

	@Override
	public void func_70296_d()
	{
	}

	@Override
	public boolean func_70300_a(EntityPlayer player)
	{
		return true;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		return true;
	}
}
