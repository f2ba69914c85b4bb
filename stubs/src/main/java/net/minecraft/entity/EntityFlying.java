// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity;

import net.minecraft.world.World;

/** A living entity that flies: no gravity and no fall damage. */
public abstract class EntityFlying extends EntityLiving {
    public EntityFlying(World world) {
        super(world);
    }

    protected void func_70069_a(float distance) {
    }

    public void func_70612_e(float strafe, float forward) {
        func_70060_a(strafe, forward, field_70122_E ? 0.1F * 0.16277136F / (0.546F * 0.546F * 0.546F) : 0.02F);
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        float friction = field_70122_E ? 0.546F : 0.91F;
        field_70159_w *= friction;
        field_70181_x *= friction;
        field_70179_y *= friction;
    }

    public boolean func_70617_f_() { // isOnLadder
        return false;
    }
}
