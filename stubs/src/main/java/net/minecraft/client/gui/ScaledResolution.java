// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;
    private int scaleFactor = 1;

    /** The largest scale (or the set guiScale) that leaves at least 320 by 240. */
    public ScaledResolution(GameSettings settings, int width, int height) {
        int max = settings.field_74335_Z == 0 ? 1000 : settings.field_74335_Z;
        while (scaleFactor < max && width / (scaleFactor + 1) >= 320 && height / (scaleFactor + 1) >= 240)
            scaleFactor++;
        scaledWidth = width / scaleFactor;
        scaledHeight = height / scaleFactor;
    }

    public int func_78326_a() { // getScaledWidth
        return scaledWidth;
    }

    public int func_78328_b() { // getScaledHeight
        return scaledHeight;
    }
}
