/*
 * Adds an item array to the powered base tile entity and implements IInventory over it; subclasses
 * also read and write the slots directly by index. The slot count is fixed by the constructor and
 * kept on load, when the array is rebuilt and only entries with an in-range Slot byte are
 * restored. countItems and mergeInto let the machines count foci in a slot range and deposit
 * results. The take and set methods call func_70296_d after changing a slot.
 */
package welrevio.arsmagica.blocks.tileentities;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Shared slot handling of the powered machines that hold items (calefactor, reconstructor, seer
 * stone, caster). The slots are saved under "Inventory" with their index in "Slot".
 */
public abstract class TileEntityAMPowerInventory extends TileEntityAMPower implements IInventory {

	protected ItemStack[] inventory;

	public TileEntityAMPowerInventory(int capacity, int slots) {
		super(capacity);
		inventory = new ItemStack[slots];
	}

	/**
	 * Counts the slots in [from, to) holding an item of the given class.
	 */
	protected int countItems(Class itemClass, int from, int to) {
		int count = 0;
		for (int i = from; i < to; ++i)
			if (inventory[i] != null && itemClass.isInstance(inventory[i].func_77973_b())) count++;
		return count;
	}

	/**
	 * Puts the stack into the slot if it is empty or holds the same item with room left.
	 */
	protected boolean mergeInto(int slot, ItemStack stack) {
		// An empty slot stores the func_77946_l result rather than the caller's stack object.
		if (inventory[slot] == null) {
			inventory[slot] = stack.func_77946_l();
			return true;
		}
		// A merge needs a matching item (func_77969_a) and a total no higher than the lower of
		// func_70297_j_ and the stack's own limit. For example, 60 + 5 against a limit of 64 fails
		// and leaves the slot unchanged.
		if (!inventory[slot].func_77969_a(stack) || inventory[slot].field_77994_a + stack.field_77994_a > Math.min(func_70297_j_(), inventory[slot].func_77976_d()))
			return false;
		inventory[slot].field_77994_a += stack.field_77994_a;
		return true;
	}

	@Override
	public int func_70302_i_() {
		return inventory.length;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		// Slots at or past the end read as empty instead of throwing.
		return slot < inventory.length ? inventory[slot] : null;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		if (inventory[slot] == null) return null;
		ItemStack taken;
		// Asking for at least the whole stack hands over the stack object itself and empties the
		// slot; otherwise func_77979_a takes the amount out of it.
		if (inventory[slot].field_77994_a <= amount) {
			taken = inventory[slot];
			inventory[slot] = null;
		} else {
			taken = inventory[slot].func_77979_a(amount);
			if (inventory[slot].field_77994_a == 0) inventory[slot] = null;
		}
		func_70296_d();
		return taken;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		// Empties the slot without calling func_70296_d; dropInventory uses this to clear each
		// slot as it spawns the items.
		ItemStack stack = inventory[slot];
		inventory[slot] = null;
		return stack;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		inventory[slot] = stack;
		// A stack larger than func_70297_j_ is clipped in place, so the caller's stack object
		// itself shrinks. The caster and the seer stone lower this limit to 1.
		if (stack != null && stack.field_77994_a > func_70297_j_())
			stack.field_77994_a = func_70297_j_();
		func_70296_d();
	}

	@Override
	public boolean func_94042_c() {
		return false;
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		// Usable only while this object is still the tile entity at its position and func_70092_e
		// to the block centre is at most 64.
		if (field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) != this) return false;
		return player.func_70092_e(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D) <= 64.0D;
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		return true;
	}

	@Override
	public void func_70307_a(NBTTagCompound compound) {
		super.func_70307_a(compound);
		NBTTagList list = compound.func_74761_m("Inventory");
		// A fresh array of the same length discards any stacks held before the load.
		inventory = new ItemStack[inventory.length];
		for (int i = 0; i < list.func_74745_c(); ++i) {
			NBTTagCompound entry = (NBTTagCompound) list.func_74743_b(i);
			int slot = entry.func_74771_c("Slot");
			if (slot >= 0 && slot < inventory.length)
				inventory[slot] = ItemStack.func_77949_a(entry);
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound compound) {
		super.func_70310_b(compound);
		NBTTagList list = new NBTTagList();
		for (int i = 0; i < inventory.length; ++i) {
			if (inventory[i] == null) continue;
			NBTTagCompound entry = new NBTTagCompound();
			// The slot index is stored as a byte, which func_74771_c reads back on load.
			entry.func_74774_a("Slot", (byte) i);
			inventory[i].func_77955_b(entry);
			list.func_74742_a(entry);
		}
		compound.func_74782_a("Inventory", list);
	}
}
