/*
 * Slot that takes spell scrolls only. A custom-spell scroll that reports binding is refused first.
 * After that, a SpellScrollBase item is accepted unless it is an ItemSpellBook or implements
 * ISpellBookDisabled.
 */
package welrevio.arsmagica.containers.slots;

import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ISpellBookDisabled;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.ItemSpellScrollCustomSpell;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotSpellScrollOnly extends Slot {

	public SlotSpellScrollOnly(IInventory par1iInventory, int par2, int par3, int par4) {
		super(par1iInventory, par2, par3, par4);
	}

	@Override
	public boolean func_75214_a(ItemStack itemstack) {
		// This check comes first, so a binding custom scroll never reaches the acceptance test
		// below.
		if (itemstack.func_77973_b() instanceof ItemSpellScrollCustomSpell) {
			if (((ItemSpellScrollCustomSpell) itemstack.func_77973_b()).isBinding(itemstack)) {
				return false;
			}
		}

		if (itemstack.func_77973_b() instanceof SpellScrollBase) {
			if (!(itemstack.func_77973_b() instanceof ItemSpellBook) && !(itemstack.func_77973_b() instanceof ISpellBookDisabled)) {
				return true;
			} else
				return false;
		}
		return false;
	}

}
