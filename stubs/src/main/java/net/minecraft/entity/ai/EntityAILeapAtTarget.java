// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;

/** Leaps at a target 2 to 4 blocks away. */
public class EntityAILeapAtTarget extends EntityAIBase {
    EntityLiving field_75328_a; // leaper
    EntityLiving field_75326_b; // leapTarget
    float field_75327_c; // leapMotionY

    public EntityAILeapAtTarget(EntityLiving leaper, float motionY) {
        field_75328_a = leaper;
        field_75327_c = motionY;
        func_75248_a(5);
    }

    public boolean func_75250_a() {
        field_75326_b = field_75328_a.func_70638_az();
        if (field_75326_b == null)
            return false;
        double d = field_75328_a.func_70068_e(field_75326_b);
        return d >= 4.0D && d <= 16.0D && field_75328_a.field_70122_E && field_75328_a.func_70681_au().nextInt(5) == 0;
    }

    public boolean func_75253_b() {
        return !field_75328_a.field_70122_E;
    }

    public void func_75249_e() {
        double dx = field_75326_b.field_70165_t - field_75328_a.field_70165_t, dz = field_75326_b.field_70161_v - field_75328_a.field_70161_v;
        float d = MathHelper.func_76133_a(dx * dx + dz * dz);
        field_75328_a.field_70159_w += dx / d * 0.5D * 0.8D + field_75328_a.field_70159_w * 0.2D;
        field_75328_a.field_70179_y += dz / d * 0.5D * 0.8D + field_75328_a.field_70179_y * 0.2D;
        field_75328_a.field_70181_x = field_75327_c;
    }
}
