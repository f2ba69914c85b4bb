/*
 * Builds the refiner's screen: the six refiner slots are added in index order before the player's
 * slots, so container indices 0-5 match refiner slots 0-5 and shift-click treats them as the owner
 * slots.
 */
package welrevio.arsmagica.containers;

import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceRefiner;
import welrevio.arsmagica.containers.slots.SlotPickupOnly;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;

/**
 * Refiner grid as a cross: 0 top, 1 left, 2 centre (the fuel), 3 right, 4 bottom; 5 is the output.
 */
public class ContainerEssenceRefiner extends ContainerAMInventory {

	private TileEntityEssenceRefiner refiner;

	public ContainerEssenceRefiner(InventoryPlayer inventoryPlayer, TileEntityEssenceRefiner refiner) {
		super(refiner);
		this.refiner = refiner;
		func_75146_a(new Slot(refiner, 0, 56, 17));
		func_75146_a(new Slot(refiner, 1, 38, 35));
		func_75146_a(new Slot(refiner, 2, 56, 35));
		func_75146_a(new Slot(refiner, 3, 74, 35));
		func_75146_a(new Slot(refiner, 4, 56, 53));
		// Shift-clicked player items never land here, since SlotPickupOnly refuses every stack.
		func_75146_a(new SlotPickupOnly(refiner, 5, 116, 35));
		addPlayerSlots(inventoryPlayer, 8, 84);
	}
}
