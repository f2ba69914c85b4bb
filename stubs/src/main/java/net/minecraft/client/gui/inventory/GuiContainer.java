// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Drawing does nothing.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    protected static RenderItem field_74196_a = new RenderItem(); // itemRenderer
    protected int field_74194_b = 176; // xSize
    protected int field_74195_c = 166; // ySize
    public Container field_74193_d; // inventorySlots
    protected int field_74198_m; // guiLeft
    protected int field_74197_n; // guiTop

    public GuiContainer(Container container) {
        field_74193_d = container;
    }

    public void func_73866_w_() { // initGui
        super.func_73866_w_();
        field_74198_m = (field_73880_f - field_74194_b) / 2;
        field_74197_n = (field_73881_g - field_74195_c) / 2;
    }

    protected void func_74189_g(int mouseX, int mouseY) { // drawGuiContainerForegroundLayer
    }

    protected abstract void func_74185_a(float partialTicks, int mouseX, int mouseY); // drawGuiContainerBackgroundLayer

    /** mouseClicked: buttons first, then a left or right click on a slot clicks it in the container. */
    protected void func_73864_a(int x, int y, int button) {
        super.func_73864_a(x, y, button);
        if (button != 0 && button != 1)
            return;
        for (Object o : field_74193_d.field_75151_b) {
            Slot slot = (Slot) o;
            int dx = x - field_74198_m - slot.field_75223_e, dy = y - field_74197_n - slot.field_75221_f;
            if (dx >= -1 && dx < 17 && dy >= -1 && dy < 17) {
                field_74193_d.func_75144_a(slot.field_75222_d, button, 0, field_73882_e.field_71439_g);
                return;
            }
        }
    }

    /** keyTyped: Escape closes the screen through the player. */
    protected void func_73869_a(char c, int key) {
        if (key == 1)
            field_73882_e.field_71439_g.func_71053_j();
    }

    /** onGuiClosed: the container is told the player closed it. */
    public void func_73874_b() {
        if (field_73882_e.field_71439_g != null)
            field_74193_d.func_75134_a(field_73882_e.field_71439_g);
    }

    public boolean func_73868_f() { // doesGuiPauseGame
        return false;
    }
}
