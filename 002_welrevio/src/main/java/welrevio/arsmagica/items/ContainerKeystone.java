package welrevio.arsmagica.items;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The keystone screen (GuiKeystone): the five key slots in a cross, the player's inventory below.
 * With five key slots the held keystone's hotbar slot is specialSlotIndex = 32 + its column.
 */
public class ContainerKeystone extends ContainerInItem
{
	/** Column and row of each key slot in the 3x3 area of the screen. */
	private static final int[][] crossPositions = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { 2, 1 }, { 1, 2 } };

	private InventoryKeyStone keystoneInventory;

	public ContainerKeystone(InventoryPlayer playerInventory, ItemStack keystoneStack, InventoryKeyStone keystoneInventory)
	{
		super(playerInventory, keystoneStack, keySlots(keystoneInventory), 123);
		this.keystoneInventory = keystoneInventory;
	}

	private static Slot[] keySlots(InventoryKeyStone keystoneInventory)
	{
		Slot[] slots = new Slot[keystoneInventory.func_70302_i_()];
		for (int i = 0; i < slots.length; ++i)
			slots[i] = new Slot(keystoneInventory, i, 62 + crossPositions[i][0] * 18, 33 + crossPositions[i][1] * 18);
		return slots;
	}

	@Override
	protected void saveInventory()
	{
		ArsMagicaItemsCommonProxy.keystone.UpdateStackTagCompound(heldStack, keystoneInventory);
	}
}
