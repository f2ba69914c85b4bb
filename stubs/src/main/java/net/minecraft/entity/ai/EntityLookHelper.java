// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;

/** Turns the head (and pitch) toward a point, a limited angle per tick. */
public class EntityLookHelper {
    private final EntityLiving field_75659_a; // entity
    private float field_75657_b, field_75658_c; // deltaLookYaw, deltaLookPitch
    private boolean field_75655_d; // isLooking
    private double field_75656_e, field_75653_f, field_75654_g; // posX/Y/Z

    public EntityLookHelper(EntityLiving entity) {
        field_75659_a = entity;
    }

    public void func_75651_a(Entity e, float yaw, float pitch) { // setLookPositionWithEntity
        double y = e instanceof EntityLiving ? e.field_70163_u + e.func_70047_e() : (e.field_70121_D.field_72338_b + e.field_70121_D.field_72337_e) / 2.0D;
        func_75650_a(e.field_70165_t, y, e.field_70161_v, yaw, pitch);
    }

    public void func_75650_a(double x, double y, double z, float yaw, float pitch) { // setLookPosition
        field_75656_e = x;
        field_75653_f = y;
        field_75654_g = z;
        field_75657_b = yaw;
        field_75658_c = pitch;
        field_75655_d = true;
    }

    /**
     * Unlike Minecraft, this stub never clamps the head to within 75 degrees of the body's yaw
     * afterwards, which the real method does whenever the entity is following a path.
     */
    public void func_75649_a() { // onUpdateLook
        EntityLiving e = field_75659_a;
        e.field_70125_A = 0.0F;
        if (!field_75655_d) {
            e.field_70759_as = turn(e.field_70759_as, e.field_70761_aq, 10.0F);
            return;
        }
        field_75655_d = false;
        double dx = field_75656_e - e.field_70165_t, dz = field_75654_g - e.field_70161_v;
        double dy = field_75653_f - (e.field_70163_u + e.func_70047_e());
        double flat = MathHelper.func_76133_a(dx * dx + dz * dz);
        e.field_70125_A = turn(e.field_70125_A, (float) -(Math.atan2(dy, flat) * 180.0D / Math.PI), field_75658_c);
        e.field_70759_as = turn(e.field_70759_as, (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F, field_75657_b);
    }

    private static float turn(float from, float to, float max) {
        float d = MathHelper.func_76142_g(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }
}
