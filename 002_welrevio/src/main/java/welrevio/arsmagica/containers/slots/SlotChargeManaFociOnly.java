/*
 * A slot filter that accepts a stack only when its item is a charge focus or a mana focus, tested
 * by class, so subclasses of either also pass.
 */
package welrevio.arsmagica.containers.slots;

import welrevio.arsmagica.items.ItemFocusCharge;
import welrevio.arsmagica.items.ItemFocusMana;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Takes charge and mana foci only.
 */
public class SlotChargeManaFociOnly extends Slot {

	public SlotChargeManaFociOnly(IInventory inventory, int slot, int x, int y) {
		super(inventory, slot, x, y);
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		// The fabricator's slots 9-11 use this test, and shift-click checks it before moving a
		// stack in.
		return stack.func_77973_b() instanceof ItemFocusCharge || stack.func_77973_b() instanceof ItemFocusMana;
	}
}
