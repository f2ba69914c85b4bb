// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

public enum EnumSkyBlock {
    Sky(15), Block(0);

    public final int field_77198_c; // defaultLightValue

    EnumSkyBlock(int light) {
        field_77198_c = light;
    }
}
