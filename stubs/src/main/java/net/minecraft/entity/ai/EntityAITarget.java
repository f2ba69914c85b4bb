// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;

/** Base of the target tasks: keeps the owner's target while it stays valid and in range. */
public abstract class EntityAITarget extends EntityAIBase {
    protected EntityLiving field_75299_d; // taskOwner
    protected float field_75300_e; // targetDistance
    protected boolean field_75297_f; // shouldCheckSight
    private boolean field_75303_a; // nearbyOnly
    private int field_75298_g; // targetUnseenTicks

    public EntityAITarget(EntityLiving owner, float distance, boolean checkSight) {
        this(owner, distance, checkSight, false);
    }

    public EntityAITarget(EntityLiving owner, float distance, boolean checkSight, boolean nearbyOnly) {
        field_75299_d = owner;
        field_75300_e = distance;
        field_75297_f = checkSight;
        field_75303_a = nearbyOnly;
    }

    public boolean func_75253_b() {
        EntityLiving target = field_75299_d.func_70638_az();
        if (target == null || !target.func_70089_S())
            return false;
        if (field_75299_d.func_70068_e(target) > field_75300_e * field_75300_e)
            return false;
        if (field_75297_f) {
            if (field_75299_d.func_70635_at().func_75522_a(target))
                field_75298_g = 0;
            else if (++field_75298_g > 60)
                return false;
        }
        return true;
    }

    public void func_75249_e() {
        field_75298_g = 0;
    }

    public void func_75251_c() {
        field_75299_d.func_70624_b(null);
    }

    /** isSuitableTarget: alive, attackable, not a protected player, in the home area and seen if needed. */
    protected boolean func_75296_a(EntityLiving target, boolean allowInvulnerable) {
        if (target == null || target == field_75299_d || !target.func_70089_S())
            return false;
        if (!field_75299_d.func_70686_a(target.getClass()))
            return false;
        if (target instanceof EntityPlayer && !allowInvulnerable && ((EntityPlayer) target).field_71075_bZ.field_75102_a)
            return false;
        if (!field_75299_d.func_70649_d(MathHelper.func_76128_c(target.field_70165_t), MathHelper.func_76128_c(target.field_70163_u), MathHelper.func_76128_c(target.field_70161_v)))
            return false;
        if (field_75297_f && !field_75299_d.func_70635_at().func_75522_a(target))
            return false;
        return true;
    }
}
