package welrevio.arsmagica.spells;

import welrevio.arsmagica.containers.slots.SlotSpellScrollOnly;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.ContainerInItem;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The spell book screen (GuiSpellBook): the row of 8 active scrolls on top, 4 rows of 8 stored
 * scrolls under it, the player's inventory below.
 */
public class ContainerSpellBook extends ContainerInItem
{
	private InventorySpellBook bookInventory;

	public ContainerSpellBook(InventoryPlayer playerInventory, ItemStack bookStack, InventorySpellBook bookInventory)
	{
		super(playerInventory, bookStack, pageSlots(bookInventory), 123);
		this.bookInventory = bookInventory;
	}

	private static Slot[] pageSlots(InventorySpellBook bookInventory)
	{
		Slot[] slots = new Slot[bookInventory.func_70302_i_()];
		for (int i = 0; i < slots.length; ++i)
		{
			int row = i / InventorySpellBook.activeSlots;
			// The active row stands apart from the stored rows by 4 pixels.
			slots[i] = new SlotSpellScrollOnly(bookInventory, i, 17 + (i % InventorySpellBook.activeSlots) * 18, 18 + row * 18 + (row > 0 ? 4 : 0));
		}
		return slots;
	}

	@Override
	protected void saveInventory()
	{
		((ItemSpellBook) ArsMagicaItemsCommonProxy.spellBook).UpdateStackTagCompound(heldStack, bookInventory);
	}
}
