// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Keeps the achievement last queued for display; drawing does nothing.
package net.minecraft.client.gui.achievement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.stats.Achievement;

public class GuiAchievement extends Gui {
    private final Minecraft theGame;
    private Achievement theAchievement;

    public GuiAchievement(Minecraft mc) {
        theGame = mc;
    }

    public void func_73848_b(Achievement achievement) { // queueAchievementInformation
        theAchievement = achievement;
    }
}
