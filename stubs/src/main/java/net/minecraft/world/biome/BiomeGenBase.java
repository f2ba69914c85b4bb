// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.biome;

public class BiomeGenBase {
    public static final BiomeGenBase[] field_76773_a = new BiomeGenBase[256]; // biomeList
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1, "Plains", 0.8F); // plains

    public final int field_76756_M; // biomeID
    public String field_76791_y; // biomeName
    public float field_76750_F; // temperature

    public BiomeGenBase(int id, String name, float temperature) {
        field_76756_M = id;
        field_76791_y = name;
        field_76750_F = temperature;
        field_76773_a[id] = this;
    }

    public final float func_76743_j() { // getFloatTemperature
        return field_76750_F;
    }
}
