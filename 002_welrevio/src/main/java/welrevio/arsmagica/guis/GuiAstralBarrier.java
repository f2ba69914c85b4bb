/*
 * Pairs the barrier's container with its texture and title; the shared base does all the drawing.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.blocks.tileentities.TileEntityAstralBarrier;
import welrevio.arsmagica.containers.ContainerAstralBarrier;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Astral barrier screen (GUI 12).
 */
public class GuiAstralBarrier extends GuiAMContainer {

	public GuiAstralBarrier(InventoryPlayer inventoryPlayer, TileEntityAstralBarrier barrier) {
		// Uses a wider 196 by 240 background, with the inventory label at y 147.
		super(new ContainerAstralBarrier(inventoryPlayer, barrier), "AstralBarrierGui.png", "Astral Barrier", 196, 240, 147);
	}
}
