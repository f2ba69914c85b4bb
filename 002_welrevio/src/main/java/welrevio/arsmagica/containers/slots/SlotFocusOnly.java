/*
 * Restricts a slot to ItemFocusCharge items, subclasses included; unlike SlotChargeManaFociOnly,
 * it refuses mana foci.
 */
package welrevio.arsmagica.containers.slots;

import welrevio.arsmagica.items.ItemFocusCharge;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Takes charge foci only.
 */
public class SlotFocusOnly extends Slot {

	public SlotFocusOnly(IInventory inventory, int slot, int x, int y) {
		super(inventory, slot, x, y);
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		// Checks the item type only, not stack size or damage.
		return stack.func_77973_b() instanceof ItemFocusCharge;
	}
}
