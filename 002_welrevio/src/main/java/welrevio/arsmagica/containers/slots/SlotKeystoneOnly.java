/*
 * Restricts a slot to keystones by an instanceof test on the item; the keystone chest and
 * receptacle containers use it for their keystone slot.
 */
package welrevio.arsmagica.containers.slots;

import welrevio.arsmagica.items.ItemKeystone;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Takes keystones only.
 */
public class SlotKeystoneOnly extends Slot {

	public SlotKeystoneOnly(IInventory inventory, int slot, int x, int y) {
		super(inventory, slot, x, y);
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		return stack.func_77973_b() instanceof ItemKeystone;
	}
}
