/*
 * Pairs the seer stone container with its 176 by 240 texture, with the inventory label at y 147.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.blocks.tileentities.TileEntitySeerStone;
import welrevio.arsmagica.containers.ContainerSeerStone;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Seer stone screen (GUI 13).
 */
public class GuiSeerStone extends GuiAMContainer {

	public GuiSeerStone(InventoryPlayer inventoryPlayer, TileEntitySeerStone stone) {
		super(new ContainerSeerStone(inventoryPlayer, stone), "SeerStoneGui.png", "Seer Stone", 176, 240, 147);
	}
}
