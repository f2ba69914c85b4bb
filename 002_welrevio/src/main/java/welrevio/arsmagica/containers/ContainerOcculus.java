package welrevio.arsmagica.containers;

import welrevio.arsmagica.blocks.tileentities.TileEntityOcculus;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;

/**
 * The occulus's two slots side by side above the player's inventory.
 */
public class ContainerOcculus extends ContainerAMInventory {

	public ContainerOcculus(InventoryPlayer inventoryPlayer, TileEntityOcculus occulus) {
		super(occulus);
		func_75146_a(new Slot(occulus, 0, 56, 35));
		func_75146_a(new Slot(occulus, 1, 104, 35));
		addPlayerSlots(inventoryPlayer, 8, 84);
	}
}
