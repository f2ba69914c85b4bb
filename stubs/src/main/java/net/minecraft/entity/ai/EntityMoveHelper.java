// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;

/** Turns the entity toward the point set and gives it the speed to walk there. */
public class EntityMoveHelper {
    private final EntityLiving field_75648_a; // entity
    private double field_75646_b, field_75647_c, field_75644_d; // posX/Y/Z
    private float field_75645_e; // speed
    private boolean field_75643_f; // update

    public EntityMoveHelper(EntityLiving entity) {
        field_75648_a = entity;
        field_75646_b = entity.field_70165_t;
        field_75647_c = entity.field_70163_u;
        field_75644_d = entity.field_70161_v;
    }

    public float func_75638_b() { // getSpeed
        return field_75645_e;
    }

    public void func_75642_a(double x, double y, double z, float speed) { // setMoveTo
        field_75646_b = x;
        field_75647_c = y;
        field_75644_d = z;
        field_75645_e = speed;
        field_75643_f = true;
    }

    public void func_75641_c() { // onUpdateMoveHelper
        EntityLiving e = field_75648_a;
        e.func_70657_f(0.0F);
        if (!field_75643_f)
            return;
        field_75643_f = false;
        double dx = field_75646_b - e.field_70165_t, dz = field_75644_d - e.field_70161_v;
        double dy = field_75647_c - MathHelper.func_76128_c(e.field_70121_D.field_72338_b + 0.5D);
        if (dx * dx + dy * dy + dz * dz < 2.500000277905201E-7D)
            return;
        float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        e.field_70177_z = e.field_70177_z + Math.max(-30.0F, Math.min(30.0F, MathHelper.func_76142_g(yaw - e.field_70177_z)));
        e.func_70659_e(field_75645_e * e.func_70616_bs());
        if (dy > 0.0D && dx * dx + dz * dz < 1.0D)
            e.func_70683_ar().func_75660_a();
    }
}
