// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

public class WorldProvider {
    public int field_76574_g; // dimensionId
}
