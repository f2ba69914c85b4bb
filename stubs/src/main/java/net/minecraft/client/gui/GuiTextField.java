// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Typing appends at the end, Backspace deletes the last character; drawing does nothing.
package net.minecraft.client.gui;

public class GuiTextField {
    private final int x, y, width, height;
    private String text = "";
    private final int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_73795_f() { // drawTextBox
    }

    /** mouseClicked: a click inside focuses the field, one outside unfocuses it. */
    public void func_73793_a(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public boolean func_73806_l() { // isFocused
        return focused;
    }

    /** textboxKeyTyped: true when the focused field took the key. */
    public boolean func_73802_a(char c, int key) {
        if (!focused)
            return false;
        if (key == 14) {
            if (text.length() > 0)
                text = text.substring(0, text.length() - 1);
            return true;
        }
        if (c >= 32 && c != 127 && c != 167) {
            if (text.length() < maxLength)
                text += c;
            return true;
        }
        return false;
    }

    public String func_73781_b() { // getText
        return text;
    }
}
