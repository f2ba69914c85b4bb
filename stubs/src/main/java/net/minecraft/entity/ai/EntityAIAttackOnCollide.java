// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.pathfinding.PathEntity;

/** Walks to the attack target (of a class, if given) and hits it in reach. */
public class EntityAIAttackOnCollide extends EntityAIBase {
    EntityLiving field_75441_a; // attacker
    EntityLiving field_75443_c; // entityTarget
    int field_75439_d; // attackTick
    float field_75440_e; // speed
    boolean field_75437_f; // longMemory
    PathEntity field_75438_g; // entityPathEntity
    Class field_75444_h; // classTarget
    private int field_75445_i; // delay

    public EntityAIAttackOnCollide(EntityLiving attacker, Class target, float speed, boolean longMemory) {
        this(attacker, speed, longMemory);
        field_75444_h = target;
    }

    public EntityAIAttackOnCollide(EntityLiving attacker, float speed, boolean longMemory) {
        field_75441_a = attacker;
        field_75440_e = speed;
        field_75437_f = longMemory;
        func_75248_a(3);
    }

    public boolean func_75250_a() {
        EntityLiving target = field_75441_a.func_70638_az();
        if (target == null || field_75444_h != null && !field_75444_h.isAssignableFrom(target.getClass()))
            return false;
        field_75443_c = target;
        field_75438_g = field_75441_a.func_70661_as().func_75494_a(field_75443_c);
        return field_75438_g != null;
    }

    public boolean func_75253_b() {
        EntityLiving target = field_75441_a.func_70638_az();
        if (target == null || !field_75443_c.func_70089_S())
            return false;
        // With long memory this stub keeps the chase going at any distance, whereas Minecraft's
        // version instead requires the target's block position to be within the attacker's home
        // area.
        return field_75437_f || !field_75441_a.func_70661_as().func_75500_f();
    }

    public void func_75249_e() {
        field_75441_a.func_70661_as().func_75484_a(field_75438_g, field_75440_e);
        field_75445_i = 0;
    }

    public void func_75251_c() {
        field_75443_c = null;
        field_75441_a.func_70661_as().func_75499_g();
    }

    public void func_75246_d() {
        field_75441_a.func_70671_ap().func_75651_a(field_75443_c, 30.0F, 30.0F);
        if ((field_75437_f || field_75441_a.func_70635_at().func_75522_a(field_75443_c)) && --field_75445_i <= 0) {
            field_75445_i = 4 + field_75441_a.func_70681_au().nextInt(7);
            field_75441_a.func_70661_as().func_75497_a(field_75443_c, field_75440_e);
        }
        field_75439_d = Math.max(field_75439_d - 1, 0);
        double reach = field_75441_a.field_70130_N * 2.0F * field_75441_a.field_70130_N * 2.0F;
        if (field_75441_a.func_70092_e(field_75443_c.field_70165_t, field_75443_c.field_70121_D.field_72338_b, field_75443_c.field_70161_v) <= reach && field_75439_d <= 0) {
            field_75439_d = 20;
            if (field_75441_a.func_70694_bm() != null)
                field_75441_a.func_71038_i();
            field_75441_a.func_70652_k(field_75443_c);
        }
    }
}
