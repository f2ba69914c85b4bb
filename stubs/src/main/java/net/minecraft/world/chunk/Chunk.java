// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

/** A 16x16 column of the world (its blocks live in the world's maps). */
public class Chunk {
    public World field_76637_e; // worldObj
    public final int field_76635_g; // xPosition
    public final int field_76647_h; // zPosition
    public boolean field_76636_d; // isChunkLoaded
    public boolean field_76646_k; // isTerrainPopulated

    public Chunk(World world, int x, int z) {
        field_76637_e = world;
        field_76635_g = x;
        field_76647_h = z;
    }
}
