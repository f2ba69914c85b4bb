// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityJumpHelper {
    private final EntityLiving field_75663_a; // entity
    private boolean field_75662_b; // isJumping

    public EntityJumpHelper(EntityLiving entity) {
        field_75663_a = entity;
    }

    public void func_75660_a() { // setJumping
        field_75662_b = true;
    }

    public void func_75661_b() { // doJump
        field_75663_a.func_70637_d(field_75662_b);
        field_75662_b = false;
    }
}
