// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.settings;

public class GameSettings {
    public float field_74340_b = 1.0F; // soundVolume
    public int field_74320_O; // thirdPersonView (0 = first person)
    public int field_74335_Z; // guiScale (0 = auto)
}
