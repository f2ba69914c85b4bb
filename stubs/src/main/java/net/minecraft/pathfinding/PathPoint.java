// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.pathfinding;

public class PathPoint {
    public final int field_75839_a; // xCoord
    public final int field_75837_b; // yCoord
    public final int field_75838_c; // zCoord

    public PathPoint(int x, int y, int z) {
        field_75839_a = x;
        field_75837_b = y;
        field_75838_c = z;
    }

    public boolean equals(Object o) {
        return o instanceof PathPoint && ((PathPoint) o).field_75839_a == field_75839_a && ((PathPoint) o).field_75837_b == field_75837_b && ((PathPoint) o).field_75838_c == field_75838_c;
    }

    public int hashCode() {
        return field_75839_a * 31 * 31 + field_75837_b * 31 + field_75838_c;
    }
}
