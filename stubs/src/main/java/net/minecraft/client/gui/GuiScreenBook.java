// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// The book screen keeps the player, the book and whether it may be edited; it draws nothing.
package net.minecraft.client.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class GuiScreenBook extends GuiScreen {
    private final EntityPlayer editingPlayer;
    private final ItemStack itemstackBook;
    private final boolean bookIsUnsigned;

    public GuiScreenBook(EntityPlayer player, ItemStack book, boolean unsigned) {
        editingPlayer = player;
        itemstackBook = book;
        bookIsUnsigned = unsigned;
    }
}
