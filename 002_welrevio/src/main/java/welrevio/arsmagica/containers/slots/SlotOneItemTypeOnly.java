/*
 * Slot that accepts one item ID, optionally pinned to one damage value. Its stack limit defaults
 * to 64 and can be changed through the chainable setter.
 */
package welrevio.arsmagica.containers.slots;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotOneItemTypeOnly extends Slot {
	private int itemID;
	private int meta;
	private int maxStackSize = 64;

	public SlotOneItemTypeOnly(IInventory par1iInventory, int slotIndex, int x, int y, int itemID) {
		super(par1iInventory, slotIndex, x, y);
		this.itemID = itemID;
		// A meta of -1 means any damage value is accepted.
		this.meta = -1;
	}

	/**
	 * Returns this so the call can follow the constructor in one expression.
	 */
	public SlotOneItemTypeOnly setMaxStackSize(int size) {
		maxStackSize = size;
		return this;
	}

	@Override
	public int func_75219_a() {
		return maxStackSize;
	}

	public SlotOneItemTypeOnly(IInventory par1iInventory, int slotIndex, int x, int y, int itemID, int meta) {
		super(par1iInventory, slotIndex, x, y);
		this.itemID = itemID;
		this.meta = meta;
	}

	public boolean func_75214_a(ItemStack par1ItemStack) {
		// Both branches reject a null stack, or one with no item, before comparing IDs.
		if (meta == -1)
			return (par1ItemStack != null && par1ItemStack.func_77973_b() != null && par1ItemStack.func_77973_b().field_77779_bT == itemID);
		else
			return (par1ItemStack != null && par1ItemStack.func_77973_b() != null && par1ItemStack.func_77973_b().field_77779_bT == itemID && par1ItemStack.func_77960_j() == meta);
	}

}
