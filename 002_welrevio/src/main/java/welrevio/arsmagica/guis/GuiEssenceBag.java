/*
 * Opens the essence bag's screen: the container wraps the player's inventory, the held bag stack
 * and the bag's slot inventory, and the shared base draws it.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.items.ContainerEssenceBag;
import welrevio.arsmagica.items.InventoryEssenceBag;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/**
 * Essence bag screen (GUI 16).
 */
public class GuiEssenceBag extends GuiAMContainer {

	public GuiEssenceBag(InventoryPlayer inventoryPlayer, ItemStack bagStack, InventoryEssenceBag bagInventory) {
		super(new ContainerEssenceBag(inventoryPlayer, bagStack, bagInventory), "essenceBagGui.png", "Essence Bag", 176, 166, 72);
	}
}
