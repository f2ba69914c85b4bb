/*
 * Builds the caster's screen: its single scroll-only slot is added before the player's slots, so
 * the shared shift-click logic counts exactly one owner slot, at index 0.
 */
package welrevio.arsmagica.containers;

import welrevio.arsmagica.blocks.tileentities.TileEntityBlockCaster;
import welrevio.arsmagica.containers.slots.SlotSpellScrollOnly;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * The caster's one spell scroll slot above the player's inventory.
 */
public class ContainerCaster extends ContainerAMInventory {

	public ContainerCaster(InventoryPlayer inventoryPlayer, TileEntityBlockCaster caster) {
		super(caster);
		func_75146_a(new SlotSpellScrollOnly(caster, 0, 80, 30));
		addPlayerSlots(inventoryPlayer, 8, 84);
	}
}
