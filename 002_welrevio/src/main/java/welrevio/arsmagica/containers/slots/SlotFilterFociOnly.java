/*
 * Restricts a slot to items that are instances of ItemFilterFocus, so any subclass is accepted.
 */
package welrevio.arsmagica.containers.slots;

import welrevio.arsmagica.items.ItemFilterFocus;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Takes filter foci (player, monster, item, creature) only.
 */
public class SlotFilterFociOnly extends Slot {

	public SlotFilterFociOnly(IInventory inventory, int slot, int x, int y) {
		super(inventory, slot, x, y);
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		// Only putting items in is limited; taking them out stays as Slot allows.
		return stack.func_77973_b() instanceof ItemFilterFocus;
	}
}
