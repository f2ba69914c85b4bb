package welrevio.arsmagica.containers;

import welrevio.arsmagica.PlayerRiftStorage;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;

/**
 * Shows two rows of the rift per storage level of the rift entity (level 0 gives 2 rows, level 2
 * all 6), above the player's inventory.
 */
public class ContainerRiftStorage extends ContainerAMInventory {

	private final int rows;

	public ContainerRiftStorage(InventoryPlayer inventoryPlayer, PlayerRiftStorage storage) {
		super(storage);
		rows = Math.max(0, Math.min(6, (storage.getAccessLevel() + 1) * 2));
		for (int row = 0; row < rows; ++row)
			for (int col = 0; col < 9; ++col)
				func_75146_a(new Slot(storage, col + row * 9, 8 + col * 18, 18 + row * 18));
		addPlayerSlots(inventoryPlayer, 8, 31 + rows * 18);
	}

	public int getRows() {
		return rows;
	}
}
