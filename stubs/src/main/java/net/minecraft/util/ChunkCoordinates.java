// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

public class ChunkCoordinates implements Comparable {
    public int field_71574_a; // posX
    public int field_71572_b; // posY
    public int field_71573_c; // posZ

    public ChunkCoordinates() {
    }

    public ChunkCoordinates(int x, int y, int z) {
        field_71574_a = x;
        field_71572_b = y;
        field_71573_c = z;
    }

    public ChunkCoordinates(ChunkCoordinates c) {
        this(c.field_71574_a, c.field_71572_b, c.field_71573_c);
    }

    public void func_71571_b(int x, int y, int z) { // set
        field_71574_a = x;
        field_71572_b = y;
        field_71573_c = z;
    }

    public float func_71569_e(int x, int y, int z) { // getDistanceSquared
        float dx = field_71574_a - x, dy = field_71572_b - y, dz = field_71573_c - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ChunkCoordinates))
            return false;
        ChunkCoordinates c = (ChunkCoordinates) o;
        return field_71574_a == c.field_71574_a && field_71572_b == c.field_71572_b && field_71573_c == c.field_71573_c;
    }

    /**
     * Shifts are grouped here; the game's version writes posX + posZ << 8 + posY << 16
     * unparenthesised, so Java's precedence gives different hash values.
     */
    public int hashCode() {
        return field_71574_a + (field_71573_c << 8) + (field_71572_b << 16);
    }

    public int compareTo(Object o) {
        ChunkCoordinates c = (ChunkCoordinates) o;
        return field_71572_b != c.field_71572_b ? field_71572_b - c.field_71572_b
                : field_71573_c != c.field_71573_c ? field_71573_c - c.field_71573_c : field_71574_a - c.field_71574_a;
    }
}
