/*
 * Restricts a slot to items implementing ISpellFocus, so any item class that implements the
 * interface is accepted.
 */
package welrevio.arsmagica.containers.slots;

import welrevio.arsmagica.ISpellFocus;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Takes spell foci (the lesser, standard and greater focus) only.
 */
public class SlotSpellFocusOnly extends Slot {

	public SlotSpellFocusOnly(IInventory inventory, int slot, int x, int y) {
		super(inventory, slot, x, y);
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		// An interface test rather than a class test, unlike the other focus slots.
		return stack.func_77973_b() instanceof ISpellFocus;
	}
}
