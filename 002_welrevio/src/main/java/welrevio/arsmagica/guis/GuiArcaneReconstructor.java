/*
 * Pairs the reconstructor's container, built from the player's inventory and the tile entity, with
 * its texture and sizes in the shared base.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.blocks.tileentities.TileEntityArcaneReconstructor;
import welrevio.arsmagica.containers.ContainerArcaneReconstructor;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Reconstructor screen (GUI 15).
 */
public class GuiArcaneReconstructor extends GuiAMContainer {

	public GuiArcaneReconstructor(InventoryPlayer inventoryPlayer, TileEntityArcaneReconstructor reconstructor) {
		// The background is 209 pixels tall, so the inventory label drops to y 116.
		super(new ContainerArcaneReconstructor(inventoryPlayer, reconstructor), "ArcaneReconstructorGui.png", "Arcane Reconstructor", 176, 209, 116);
	}
}
