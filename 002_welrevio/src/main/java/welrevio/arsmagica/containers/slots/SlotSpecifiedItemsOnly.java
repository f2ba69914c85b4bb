/*
 * Slot that accepts stacks matching a list of item ID and damage pairs held as CompoundKey
 * entries. Each constructor fills the list, and the check walks it until one entry matches.
 */
package welrevio.arsmagica.containers.slots;

import java.util.ArrayList;

import welrevio.arsmagica.CompoundKey;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotSpecifiedItemsOnly extends Slot {
	private ArrayList acceptedItems = new ArrayList();

	public SlotSpecifiedItemsOnly(IInventory par1iInventory, int par2, int par3, int par4, CompoundKey... validItemsAndMeta) {
		super(par1iInventory, par2, par3, par4);

		for (CompoundKey c : validItemsAndMeta) {
			acceptedItems.add(c);
		}
	}

	public SlotSpecifiedItemsOnly(IInventory par1iInventory, int par2, int par3, int par4, Integer... validItems) {
		super(par1iInventory, par2, par3, par4);

		for (Integer i : validItems) {
			// Plain IDs become pairs with meta 0, so only damage value 0 of these items is
			// accepted.
			acceptedItems.add(new CompoundKey(i.intValue(), 0));
		}
	}

	public SlotSpecifiedItemsOnly(IInventory par1iInventory, int par2, int par3, int par4, ArrayList validItems) {
		super(par1iInventory, par2, par3, par4);

		// Every element must be an Integer, or the loop throws. These IDs get meta -1 and accept
		// any damage value.
		for (Integer i : (ArrayList<Integer>) validItems) {
			acceptedItems.add(new CompoundKey(i.intValue(), -1));
		}
	}

	public boolean func_75214_a(ItemStack par1ItemStack) {
		for (CompoundKey c : (ArrayList<CompoundKey>)acceptedItems) {
			if (c.itemID == par1ItemStack.field_77993_c && (c.meta == -1 || c.meta == par1ItemStack.func_77960_j()))
				return true;
		}
		return false;
	}
}
