/*
 * Opens the spell book screen: the container wraps the player's inventory, the held book stack and
 * its slots, and the shared base draws it.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.spells.ContainerSpellBook;
import welrevio.arsmagica.spells.InventorySpellBook;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/**
 * Spell book screen (GUI 5).
 */
public class GuiSpellBook extends GuiAMContainer {

	public GuiSpellBook(InventoryPlayer inventoryPlayer, ItemStack bookStack, InventorySpellBook bookInventory) {
		super(new ContainerSpellBook(inventoryPlayer, bookStack, bookInventory), "spellBookGui.png", "Spell Book", 176, 205, 112);
	}
}
