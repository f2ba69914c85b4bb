// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** Keeps health; damage lowers it and kills at 0. */
public abstract class EntityLiving extends Entity {
    protected int field_70734_aK; // health
    protected DamageSource lastDamage;

    public EntityLiving(World world) {
        super(world);
        field_70734_aK = func_70667_aM();
    }

    public abstract int func_70667_aM(); // getMaxHealth

    public int func_70630_aN() { // getHealth
        return field_70734_aK;
    }

    public void func_70606_j(int health) { // setEntityHealth
        field_70734_aK = Math.min(health, func_70667_aM());
    }

    public boolean func_70089_S() { // isEntityAlive
        return !field_70128_L && field_70734_aK > 0;
    }

    public boolean func_70097_a(DamageSource source, int amount) { // attackEntityFrom
        if (field_70170_p != null && field_70170_p.field_72995_K)
            return false;
        if (field_70734_aK <= 0)
            return false;
        lastDamage = source;
        field_70734_aK -= amount;
        if (field_70734_aK <= 0)
            func_70645_a(source);
        return true;
    }

    public void func_70645_a(DamageSource source) { // onDeath
        func_70106_y();
    }
}
