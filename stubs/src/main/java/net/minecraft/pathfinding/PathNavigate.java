// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Holds the path being walked and steers the move helper along it. No path finding here: a path to
 * a place is that place alone, and it is given only within the search range.
 */
public class PathNavigate {
    private final EntityLiving field_75515_a; // theEntity
    private final World field_75513_b; // worldObj
    private PathEntity field_75514_c; // currentPath
    private float field_75511_d; // speed
    private final float field_75512_e; // pathSearchRange
    private boolean field_75518_j, field_75519_k, field_75516_l, field_75517_m; // avoidsWater, breakDoors, enterDoors, canSwim

    public PathNavigate(EntityLiving entity, World world, float range) {
        field_75515_a = entity;
        field_75513_b = world;
        field_75512_e = range;
    }

    public void func_75491_a(boolean avoid) { // setAvoidsWater
        field_75518_j = avoid;
    }

    public boolean func_75486_a() { // getAvoidsWater
        return field_75518_j;
    }

    public void func_75495_e(boolean b) { // setCanSwim
        field_75517_m = b;
    }

    public PathEntity func_75488_a(double x, double y, double z) { // getPathToXYZ
        return field_75513_b.func_72844_a(field_75515_a, MathHelper.func_76128_c(x), (int) y, MathHelper.func_76128_c(z), field_75512_e, field_75516_l, field_75519_k, field_75518_j, field_75517_m);
    }

    public boolean func_75492_a(double x, double y, double z, float speed) { // tryMoveToXYZ
        return func_75484_a(func_75488_a(MathHelper.func_76128_c(x), (int) y, MathHelper.func_76128_c(z)), speed);
    }

    public PathEntity func_75494_a(Entity e) { // getPathToEntityLiving
        return field_75513_b.func_72865_a(field_75515_a, e, field_75512_e, field_75516_l, field_75519_k, field_75518_j, field_75517_m);
    }

    public boolean func_75497_a(Entity e, float speed) { // tryMoveToEntityLiving
        PathEntity path = func_75494_a(e);
        return path != null && func_75484_a(path, speed);
    }

    public boolean func_75484_a(PathEntity path, float speed) { // setPath
        if (path == null || path.func_75874_d() == 0) {
            field_75514_c = null;
            return false;
        }
        if (!path.func_75876_a(field_75514_c))
            field_75514_c = path;
        field_75511_d = speed;
        return true;
    }

    /** onUpdateNavigation: points reached are passed; the move helper heads for the next. */
    public void func_75501_e() {
        if (func_75500_f())
            return;
        Vec3 p = field_75514_c.func_75878_a(field_75515_a);
        double dx = p.field_72450_a - field_75515_a.field_70165_t, dz = p.field_72449_c - field_75515_a.field_70161_v;
        double reach = field_75515_a.field_70130_N * field_75515_a.field_70130_N;
        if (dx * dx + dz * dz < Math.max(reach, 0.25D)) {
            field_75514_c.func_75875_a();
            if (func_75500_f())
                return;
            p = field_75514_c.func_75878_a(field_75515_a);
        }
        field_75515_a.func_70605_aq().func_75642_a(p.field_72450_a, p.field_72448_b, p.field_72449_c, field_75511_d);
    }

    public boolean func_75500_f() { // noPath
        return field_75514_c == null || field_75514_c.func_75879_b();
    }

    public void func_75499_g() { // clearPathEntity
        field_75514_c = null;
    }
}
