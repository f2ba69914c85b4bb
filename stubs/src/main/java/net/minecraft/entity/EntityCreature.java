// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity;

import net.minecraft.pathfinding.PathEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** A creature with the old-style AI: finds a target, walks its path and attacks in range. */
public abstract class EntityCreature extends EntityLiving {
    private PathEntity field_70786_d; // pathToEntity
    protected Entity field_70789_a; // entityToAttack
    protected boolean field_70787_b; // hasAttacked

    public EntityCreature(World world) {
        super(world);
    }

    protected boolean func_70780_i() { // isMovementCeased
        return false;
    }

    protected void func_70626_be() {
        super.func_70626_be();
        field_70787_b = func_70780_i();
        if (field_70789_a == null) {
            field_70789_a = func_70782_k();
        } else if (field_70789_a.func_70089_S()) {
            float d = field_70789_a.func_70032_d(this);
            if (func_70685_l(field_70789_a))
                func_70785_a(field_70789_a, d);
        } else {
            field_70789_a = null;
        }
        // Only a creature with a target gets a path here; the game also gives a creature a random
        // wander path now and then, and makes it jump in water or toward a higher target.
        if (!field_70787_b && field_70789_a != null && (field_70786_d == null || field_70146_Z.nextInt(20) == 0))
            field_70786_d = field_70170_p.func_72865_a(this, field_70789_a, 16.0F, true, false, false, true);
        func_70657_f(0.0F);
        if (field_70786_d == null || field_70787_b)
            return;
        Vec3 v = field_70786_d.func_75879_b() ? null : field_70786_d.func_75878_a(this);
        while (v != null && v.func_72436_e(Vec3.func_72443_a(field_70165_t, v.field_72448_b, field_70161_v)) < field_70130_N * field_70130_N * 4.0F) {
            field_70786_d.func_75875_a();
            v = field_70786_d.func_75879_b() ? null : field_70786_d.func_75878_a(this);
        }
        if (v == null) {
            field_70786_d = null;
            return;
        }
        float yaw = (float) (Math.atan2(v.field_72449_c - field_70161_v, v.field_72450_a - field_70165_t) * 180.0D / Math.PI) - 90.0F;
        field_70177_z += Math.max(-30.0F, Math.min(30.0F, MathHelper.func_76142_g(yaw - field_70177_z)));
        func_70657_f(field_70697_bw);
        if (field_70789_a != null)
            func_70625_a(field_70789_a, 30.0F, 30.0F);
    }

    protected void func_70785_a(Entity target, float distance) { // attackEntity
    }

    public float func_70783_a(int x, int y, int z) { // getBlockPathWeight
        return 0.0F;
    }

    protected Entity func_70782_k() { // findPlayerToAttack
        return null;
    }

    public void func_70778_a(PathEntity path) { // setPathToEntity
        field_70786_d = path;
    }

    public void func_70784_b(Entity target) { // setTarget
        field_70789_a = target;
    }
}
