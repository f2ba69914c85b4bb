// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Drawing does nothing.
package net.minecraft.client.gui;

public class Gui {
    protected float field_73735_i; // zLevel

    public void func_73729_b(int x, int y, int u, int v, int width, int height) { // drawTexturedModalRect
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) { // drawCenteredString
    }

    protected void func_73733_a(int left, int top, int right, int bottom, int color1, int color2) { // drawGradientRect
    }
}
