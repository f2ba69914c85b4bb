// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.AxisAlignedBB;

/** Targets whoever last hurt the owner (and, if asked, calls same-class allies nearby). */
public class EntityAIHurtByTarget extends EntityAITarget {
    boolean field_75312_a; // shouldCallAllies
    EntityLiving field_75311_b; // previousRevenge

    public EntityAIHurtByTarget(EntityLiving owner, boolean callAllies) {
        super(owner, 16.0F, false);
        field_75312_a = callAllies;
        func_75248_a(1);
    }

    public boolean func_75250_a() {
        return field_75299_d.func_70643_av() != field_75311_b && func_75296_a(field_75299_d.func_70643_av(), true);
    }

    public void func_75249_e() {
        field_75299_d.func_70624_b(field_75299_d.func_70643_av());
        field_75311_b = field_75299_d.func_70643_av();
        if (field_75312_a) {
            List list = field_75299_d.field_70170_p.func_72872_a(field_75299_d.getClass(),
                    AxisAlignedBB.func_72330_a(field_75299_d.field_70165_t, field_75299_d.field_70163_u, field_75299_d.field_70161_v,
                            field_75299_d.field_70165_t + 1.0D, field_75299_d.field_70163_u + 1.0D, field_75299_d.field_70161_v + 1.0D).func_72314_b(field_75300_e, 10.0D, field_75300_e));
            for (Object o : list) {
                EntityLiving ally = (EntityLiving) o;
                if (ally != field_75299_d && ally.func_70638_az() == null)
                    ally.func_70624_b(field_75299_d.func_70643_av());
            }
        }
        super.func_75249_e();
    }

    public void func_75251_c() {
        if (field_75299_d.func_70638_az() != null && field_75299_d.func_70638_az() == field_75311_b)
            field_75299_d.func_70624_b(null);
    }
}
