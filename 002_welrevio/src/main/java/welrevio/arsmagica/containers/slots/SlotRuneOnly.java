/*
 * Restricts a slot to runes, leaving the decision to ArsMagicaItemsCommonProxy.itemIsRune rather
 * than to an item class test.
 */
package welrevio.arsmagica.containers.slots;

import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Takes runes only.
 */
public class SlotRuneOnly extends Slot {

	public SlotRuneOnly(IInventory inventory, int slot, int x, int y) {
		super(inventory, slot, x, y);
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		// Only putting items in is limited; taking them out stays as Slot allows.
		return ArsMagicaItemsCommonProxy.itemIsRune(stack);
	}
}
