// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Input comes from click/release/type (what the game's input loop would pass on); drawing does nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    protected Minecraft field_73882_e; // mc
    public int field_73880_f; // width
    public int field_73881_g; // height
    protected List field_73887_h = new ArrayList(); // buttonList
    protected FontRenderer field_73886_k; // fontRenderer
    private GuiButton selectedButton;

    /** setWorldAndResolution: keeps the client and size, clears the buttons and calls initGui. */
    public void func_73872_a(Minecraft mc, int width, int height) {
        field_73882_e = mc;
        field_73886_k = mc.field_71466_p;
        field_73880_f = width;
        field_73881_g = height;
        field_73887_h.clear();
        func_73866_w_();
    }

    public void func_73866_w_() { // initGui
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) { // drawScreen
    }

    public void func_73873_v_() { // drawDefaultBackground
    }

    public void func_73876_c() { // updateScreen
    }

    public void func_73874_b() { // onGuiClosed
    }

    public boolean func_73868_f() { // doesGuiPauseGame
        return true;
    }

    /** keyTyped: Escape (1) closes the screen. */
    protected void func_73869_a(char c, int key) {
        if (key == 1)
            field_73882_e.func_71373_a(null);
    }

    /** mouseClicked: a left click on a button selects it and performs its action. */
    protected void func_73864_a(int x, int y, int button) {
        if (button != 0)
            return;
        for (Object o : new ArrayList(field_73887_h)) {
            GuiButton b = (GuiButton) o;
            if (b.func_73736_c(field_73882_e, x, y)) {
                selectedButton = b;
                func_73875_a(b);
                return;
            }
        }
    }

    /** mouseMovedOrUp: releasing the left button releases the selected button. */
    protected void func_73879_b(int x, int y, int which) {
        if (selectedButton != null && which == 0) {
            selectedButton.func_73740_a(x, y);
            selectedButton = null;
        }
    }

    protected void func_73875_a(GuiButton button) { // actionPerformed
    }

    /** A mouse press at x, y (screen coordinates). */
    public void click(int x, int y, int button) {
        func_73864_a(x, y, button);
    }

    /** The mouse button is let go at x, y. */
    public void release(int x, int y, int button) {
        func_73879_b(x, y, button);
    }

    /** A key press: its character and LWJGL key code. */
    public void type(char c, int key) {
        func_73869_a(c, key);
    }

    /** The buttons initGui added. */
    public List buttons() {
        return field_73887_h;
    }
}
