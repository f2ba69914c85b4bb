/*
 * Pairs the occulus container with its 176 by 166 texture and title; the background and labels
 * come from the shared base.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.blocks.tileentities.TileEntityOcculus;
import welrevio.arsmagica.containers.ContainerOcculus;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Occulus screen (GUI 18).
 */
public class GuiOcculus extends GuiAMContainer {

	public GuiOcculus(InventoryPlayer inventoryPlayer, TileEntityOcculus occulus) {
		super(new ContainerOcculus(inventoryPlayer, occulus), "OcculusGui.png", "Occulus", 176, 166, 72);
	}
}
