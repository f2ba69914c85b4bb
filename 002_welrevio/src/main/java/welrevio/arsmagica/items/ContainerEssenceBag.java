/*
 * Builds the essence bag's slots from its inventory, lets the shared in-item container add the
 * player's slots, and on close writes the slots back into the bag stack.
 */
package welrevio.arsmagica.items;

import welrevio.arsmagica.containers.slots.SlotEssenceOnly;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The essence bag screen: two rows of six essence-only slots above the player's inventory.
 */
public class ContainerEssenceBag extends ContainerInItem
{
	private InventoryEssenceBag bagInventory;

	public ContainerEssenceBag(InventoryPlayer playerInventory, ItemStack bagStack, InventoryEssenceBag bagInventory)
	{
		super(playerInventory, bagStack, bagSlots(bagInventory), 84);
		this.bagInventory = bagInventory;
	}

	private static Slot[] bagSlots(InventoryEssenceBag bagInventory)
	{
		// One slot for each bag inventory slot, six to a row: slot 7 sits in column 1, row 1, so
		// at x 53 and y 44.
		Slot[] slots = new Slot[bagInventory.func_70302_i_()];
		for (int i = 0; i < slots.length; ++i)
			slots[i] = new SlotEssenceOnly(bagInventory, i, 35 + (i % 6) * 18, 26 + (i / 6) * 18);
		return slots;
	}

	@Override
	protected void saveInventory()
	{
		ArsMagicaItemsCommonProxy.essenceBag.UpdateStackTagCompound(heldStack, bagInventory);
	}
}
