// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Nothing is drawn; no font is loaded, so widths are 0.
package net.minecraft.client.gui;

public class FontRenderer {
    public int func_78276_b(String text, int x, int y, int color) { // drawString
        return 0;
    }

    public int func_78261_a(String text, int x, int y, int color) { // drawStringWithShadow
        return 0;
    }

    public int func_78256_a(String text) { // getStringWidth
        return 0;
    }
}
