// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** A hostile creature: goes for the nearest player and strikes back at its attacker. */
public abstract class EntityMob extends EntityCreature implements IMob {
    public EntityMob(World world) {
        super(world);
        field_70728_aV = 5;
    }

    protected Entity func_70782_k() {
        EntityPlayer p = field_70170_p.func_72856_b(this, 16.0D);
        return p != null && func_70685_l(p) ? p : null;
    }

    public boolean func_70097_a(DamageSource source, int amount) {
        if (!super.func_70097_a(source, amount))
            return false;
        Entity attacker = source.func_76346_g();
        if (attacker != this && attacker != null && field_70153_n != attacker && field_70154_o != attacker)
            field_70789_a = attacker;
        return true;
    }

    /** attackEntity: hits the target in reach, once per attack time. */
    protected void func_70785_a(Entity target, float distance) {
        if (field_70724_aR <= 0 && distance < 2.0F && target.field_70121_D.field_72337_e > field_70121_D.field_72338_b && target.field_70121_D.field_72338_b < field_70121_D.field_72337_e) {
            field_70724_aR = 20;
            func_70652_k(target);
        }
    }

    public float func_70783_a(int x, int y, int z) {
        return 0.5F;
    }
}
