/*
 * Restricts a container slot to a fixed set of essence items. A static table of item IDs is built
 * from the item proxy, and the acceptance check scans it for the offered stack's item ID.
 */
package welrevio.arsmagica.containers.slots;

import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotEssenceOnly extends Slot {

	/**
	 * The IDs are read once, when the class is initialized, so the table holds whatever IDs those
	 * item fields had at that moment.
	 */
	private static int[] validIDs =
	{ ArsMagicaItemsCommonProxy.arcaneEssence.field_77779_bT, ArsMagicaItemsCommonProxy.airEssence.field_77779_bT,
			ArsMagicaItemsCommonProxy.earthEssence.field_77779_bT, ArsMagicaItemsCommonProxy.fireEssence.field_77779_bT,
			ArsMagicaItemsCommonProxy.waterEssence.field_77779_bT, ArsMagicaItemsCommonProxy.lightningEssence.field_77779_bT,
			ArsMagicaItemsCommonProxy.iceEssence.field_77779_bT, ArsMagicaItemsCommonProxy.magmaEssence.field_77779_bT,
			ArsMagicaItemsCommonProxy.plantEssence.field_77779_bT, ArsMagicaItemsCommonProxy.lifeEssence.field_77779_bT,
			ArsMagicaItemsCommonProxy.enderEssence.field_77779_bT, ArsMagicaItemsCommonProxy.pureEssence.field_77779_bT, ArsMagicaItemsCommonProxy.essenceCores.field_77779_bT };

	public SlotEssenceOnly(IInventory par1iInventory, int par2, int par3, int par4) {
		super(par1iInventory, par2, par3, par4);
	}

	@Override
	public boolean func_75214_a(ItemStack par1ItemStack) {
		for (int i = 0; i < validIDs.length; ++i) {
			// Only the item ID is compared, so every damage value of a listed item passes.
			if (par1ItemStack.func_77973_b().field_77779_bT == validIDs[i])
				return true;
		}
		return false;
	}
}
