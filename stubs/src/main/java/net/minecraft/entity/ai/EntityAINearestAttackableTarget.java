// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Now and then targets the nearest suitable entity of a class within range. */
public class EntityAINearestAttackableTarget extends EntityAITarget {
    EntityLiving field_75309_a; // targetEntity
    Class field_75307_b; // targetClass
    int field_75308_c; // targetChance

    public EntityAINearestAttackableTarget(EntityLiving owner, Class target, float distance, int chance, boolean checkSight) {
        this(owner, target, distance, chance, checkSight, false);
    }

    public EntityAINearestAttackableTarget(EntityLiving owner, Class target, float distance, int chance, boolean checkSight, boolean nearbyOnly) {
        // The nearby-only flag is passed on, but the EntityAITarget stub never reads it; in
        // Minecraft it makes the suitability check also require that a path to the candidate can
        // be found.
        super(owner, distance, checkSight, nearbyOnly);
        field_75307_b = target;
        field_75308_c = chance;
        func_75248_a(1);
    }

    public boolean func_75250_a() {
        if (field_75308_c > 0 && field_75299_d.func_70681_au().nextInt(field_75308_c) != 0)
            return false;
        List list = field_75299_d.field_70170_p.func_72872_a(field_75307_b, field_75299_d.field_70121_D.func_72314_b(field_75300_e, 4.0D, field_75300_e));
        final Entity owner = field_75299_d;
        Collections.sort(list, new Comparator() {
            public int compare(Object a, Object b) {
                return Double.compare(owner.func_70068_e((Entity) a), owner.func_70068_e((Entity) b));
            }
        });
        for (Object o : list)
            if (o instanceof EntityLiving && func_75296_a((EntityLiving) o, false)) {
                field_75309_a = (EntityLiving) o;
                return true;
            }
        return false;
    }

    public void func_75249_e() {
        field_75299_d.func_70624_b(field_75309_a);
        super.func_75249_e();
    }
}
