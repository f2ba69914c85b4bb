// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    protected int field_73747_a; // width
    protected int field_73745_b; // height
    public int field_73746_c; // xPosition
    public int field_73743_d; // yPosition
    public String field_73744_e; // displayString
    public int field_73741_f; // id
    public boolean field_73742_g = true; // enabled
    public boolean field_73748_h = true; // drawButton (visible)

    public GuiButton(int id, int x, int y, String text) {
        this(id, x, y, 200, 20, text);
    }

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_73741_f = id;
        field_73746_c = x;
        field_73743_d = y;
        field_73747_a = width;
        field_73745_b = height;
        field_73744_e = text;
    }

    /** mousePressed: enabled, shown and under the mouse. */
    public boolean func_73736_c(Minecraft mc, int mouseX, int mouseY) {
        return field_73742_g && field_73748_h && mouseX >= field_73746_c && mouseY >= field_73743_d
                && mouseX < field_73746_c + field_73747_a && mouseY < field_73743_d + field_73745_b;
    }

    public void func_73740_a(int mouseX, int mouseY) { // mouseReleased
    }

    protected int func_73738_a(boolean mouseOver) { // getHoverState: 0 disabled, 1 normal, 2 under the mouse
        return !field_73742_g ? 0 : mouseOver ? 2 : 1;
    }

    protected void func_73739_b(Minecraft mc, int mouseX, int mouseY) { // mouseDragged
    }
}
