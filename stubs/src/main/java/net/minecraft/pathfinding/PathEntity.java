// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.util.Vec3;

/** A list of points walked in order (here: no path finding, the points are given). */
public class PathEntity {
    private final PathPoint[] field_75884_a; // points
    private int field_75882_b; // currentPathIndex

    public PathEntity(PathPoint[] points) {
        field_75884_a = points;
    }

    public void func_75875_a() { // incrementPathIndex
        field_75882_b++;
    }

    public boolean func_75879_b() { // isFinished
        return field_75882_b >= field_75884_a.length;
    }

    public int func_75874_d() { // getCurrentPathLength
        return field_75884_a.length;
    }

    /** getPosition: the current point's centre at the entity's width. */
    public Vec3 func_75878_a(Entity e) {
        PathPoint p = field_75884_a[field_75882_b];
        return Vec3.func_72443_a(p.field_75839_a + (int) (e.field_70130_N + 1.0F) * 0.5D, p.field_75837_b, p.field_75838_c + (int) (e.field_70130_N + 1.0F) * 0.5D);
    }

    public boolean func_75876_a(PathEntity other) { // isSamePath
        if (other == null || other.field_75884_a.length != field_75884_a.length)
            return false;
        for (int i = 0; i < field_75884_a.length; i++)
            if (!field_75884_a[i].equals(other.field_75884_a[i]))
                return false;
        return true;
    }
}
