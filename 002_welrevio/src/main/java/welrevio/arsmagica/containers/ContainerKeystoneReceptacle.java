/*
 * Makes the receptacle's one keystone-only slot owner slot 0, ahead of the player's slots.
 */
package welrevio.arsmagica.containers;

import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneReceptacle;
import welrevio.arsmagica.containers.slots.SlotKeystoneOnly;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * The receptacle's one keystone slot above the player's inventory.
 */
public class ContainerKeystoneReceptacle extends ContainerAMInventory {

	public ContainerKeystoneReceptacle(InventoryPlayer inventoryPlayer, TileEntityKeystoneReceptacle receptacle) {
		super(receptacle);
		// A keystone shift-clicked from the player reaches this slot through the owner-slot loop
		// in ContainerAMInventory; other items go between bag and hotbar.
		func_75146_a(new SlotKeystoneOnly(receptacle, TileEntityKeystoneReceptacle.keystoneSlot, 80, 18));
		addPlayerSlots(inventoryPlayer, 8, 51);
	}
}
