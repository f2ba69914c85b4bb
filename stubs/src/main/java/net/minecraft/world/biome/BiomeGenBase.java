// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.biome;

public class BiomeGenBase {
    public static final BiomeGenBase[] field_76773_a = new BiomeGenBase[256]; // biomeList
    public static final BiomeGenBase field_76771_b = new BiomeGenBase(0, "Ocean", 0.5F); // ocean
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1, "Plains", 0.8F); // plains
    public static final BiomeGenBase field_76769_d = new BiomeGenBase(2, "Desert", 2.0F); // desert
    public static final BiomeGenBase field_76770_e = new BiomeGenBase(3, "Extreme Hills", 0.2F); // extremeHills
    public static final BiomeGenBase field_76767_f = new BiomeGenBase(4, "Forest", 0.7F); // forest
    public static final BiomeGenBase field_76768_g = new BiomeGenBase(5, "Taiga", 0.05F); // taiga
    public static final BiomeGenBase field_76780_h = new BiomeGenBase(6, "Swampland", 0.8F); // swampland
    public static final BiomeGenBase field_76781_i = new BiomeGenBase(7, "River", 0.5F); // river
    public static final BiomeGenBase field_76778_j = new BiomeGenBase(8, "Hell", 2.0F); // hell
    public static final BiomeGenBase field_76776_l = new BiomeGenBase(10, "FrozenOcean", 0.0F); // frozenOcean
    public static final BiomeGenBase field_76777_m = new BiomeGenBase(11, "FrozenRiver", 0.0F); // frozenRiver
    public static final BiomeGenBase field_76774_n = new BiomeGenBase(12, "Ice Plains", 0.0F); // icePlains
    public static final BiomeGenBase field_76775_o = new BiomeGenBase(13, "Ice Mountains", 0.0F); // iceMountains
    public static final BiomeGenBase field_76787_r = new BiomeGenBase(16, "Beach", 0.8F); // beach
    public static final BiomeGenBase field_76786_s = new BiomeGenBase(17, "DesertHills", 2.0F); // desertHills
    public static final BiomeGenBase field_76785_t = new BiomeGenBase(18, "ForestHills", 0.7F); // forestHills
    public static final BiomeGenBase field_76784_u = new BiomeGenBase(19, "TaigaHills", 0.05F); // taigaHills
    public static final BiomeGenBase field_76783_v = new BiomeGenBase(20, "Extreme Hills Edge", 0.2F); // extremeHillsEdge
    public static final BiomeGenBase field_76782_w = new BiomeGenBase(21, "Jungle", 1.2F); // jungle
    public static final BiomeGenBase field_76792_x = new BiomeGenBase(22, "JungleHills", 1.2F); // jungleHills

    public final int field_76756_M; // biomeID
    public String field_76791_y; // biomeName
    public float field_76750_F; // temperature

    /**
     * The name and temperature come in through this constructor here, while Minecraft's
     * constructor takes only the id and sets them with separate calls. Both record the biome in
     * the list under its id, replacing any biome already there.
     */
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
