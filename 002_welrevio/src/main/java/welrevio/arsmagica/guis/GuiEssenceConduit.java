/*
 * Pairs the conduit's container with its texture and title; the shared base draws the background
 * and labels.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceConduit;
import welrevio.arsmagica.containers.ContainerEssenceConduit;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Conduit screen (GUI 7).
 */
public class GuiEssenceConduit extends GuiAMContainer {

	public GuiEssenceConduit(InventoryPlayer inventoryPlayer, TileEntityEssenceConduit conduit) {
		// The background is 202 pixels tall, with the inventory label at y 109.
		super(new ContainerEssenceConduit(inventoryPlayer, conduit), "EssenceConduitGui.png", "Essence Conduit", 176, 202, 109);
	}
}
