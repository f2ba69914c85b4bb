// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

public class ChunkCoordIntPair {
    public final int field_77276_a; // chunkXPos
    public final int field_77275_b; // chunkZPos

    public ChunkCoordIntPair(int x, int z) {
        field_77276_a = x;
        field_77275_b = z;
    }

    public static long func_77272_a(int x, int z) { // chunkXZ2Int
        return (long) x & 4294967295L | ((long) z & 4294967295L) << 32;
    }

    public int hashCode() {
        long l = func_77272_a(field_77276_a, field_77275_b);
        return (int) l ^ (int) (l >> 32);
    }

    public boolean equals(Object o) {
        return o instanceof ChunkCoordIntPair && ((ChunkCoordIntPair) o).field_77276_a == field_77276_a && ((ChunkCoordIntPair) o).field_77275_b == field_77275_b;
    }

    public String toString() {
        return "[" + field_77276_a + ", " + field_77275_b + "]";
    }
}
