// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

import net.minecraft.world.biome.BiomeGenBase;

public class WorldType {
    /** Forge: the biomes of the default world type. */
    public static final BiomeGenBase[] base11Biomes = new BiomeGenBase[] { BiomeGenBase.field_76769_d, BiomeGenBase.field_76767_f, BiomeGenBase.field_76770_e,
            BiomeGenBase.field_76780_h, BiomeGenBase.field_76772_c, BiomeGenBase.field_76768_g, BiomeGenBase.field_76782_w };
}
