// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

public class EntityWither extends EntityMob implements IBossDisplayData, IRangedAttackMob {
    public EntityWither(World world) {
        super(world);
        field_70178_ae = true;
        func_70105_a(0.9F, 4.0F);
    }

    public int func_70667_aM() {
        return 300;
    }

    public int func_70968_i() {
        return func_70630_aN();
    }

    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEAD;
    }

    /**
     * Empty in this stub; in Minecraft the wither launches a wither skull at the target.
     */
    public void func_82196_d(EntityLiving target, float distanceFactor) {
    }
}
