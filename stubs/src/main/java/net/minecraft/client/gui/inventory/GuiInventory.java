// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public class GuiInventory extends GuiContainer {
    /** The player's own inventory container (armour and crafting grid) is not part of this stand-in: an empty one. */
    public GuiInventory(EntityPlayer player) {
        super(new Container() {
            public boolean func_75145_c(EntityPlayer p) {
                return true;
            }
        });
    }

    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
    }
}
