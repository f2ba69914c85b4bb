package welrevio.arsmagica.guis;

import welrevio.arsmagica.PlayerRiftStorage;
import welrevio.arsmagica.containers.ContainerRiftStorage;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Rift screen (GUI 19), as tall as the rows the rift's level opens.
 */
public class GuiRiftStorage extends GuiAMContainer {

	public GuiRiftStorage(InventoryPlayer inventoryPlayer, PlayerRiftStorage storage) {
		this(new ContainerRiftStorage(inventoryPlayer, storage));
	}

	private GuiRiftStorage(ContainerRiftStorage container) {
		super(container, "riftStorageGui.png", "Rift Storage", 176, 114 + container.getRows() * 18, 20 + container.getRows() * 18);
	}
}
