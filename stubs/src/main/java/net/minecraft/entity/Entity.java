// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity {
    private static int field_70152_a; // nextEntityID

    public int field_70157_k = field_70152_a++; // entityId
    public World field_70170_p; // worldObj
    public double field_70165_t; // posX
    public double field_70163_u; // posY
    public double field_70161_v; // posZ
    public boolean field_70128_L; // isDead
    public int field_70173_aa; // ticksExisted
    private boolean sneaking;

    public Entity(World world) {
        field_70170_p = world;
        func_70088_a();
    }

    protected abstract void func_70088_a(); // entityInit

    protected abstract void func_70037_a(NBTTagCompound tag); // readEntityFromNBT

    protected abstract void func_70014_b(NBTTagCompound tag); // writeEntityToNBT

    public void func_70107_b(double x, double y, double z) { // setPosition
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public double func_70092_e(double x, double y, double z) { // getDistanceSq
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70011_f(double x, double y, double z) { // getDistance
        return Math.sqrt(func_70092_e(x, y, z));
    }

    public void func_70071_h_() { // onUpdate
        func_70030_z();
    }

    public void func_70030_z() { // onEntityUpdate
        field_70173_aa++;
    }

    public void func_70106_y() { // setDead
        field_70128_L = true;
    }

    public boolean func_70089_S() { // isEntityAlive
        return !field_70128_L;
    }

    public String func_70023_ak() { // getEntityName
        return getClass().getSimpleName();
    }

    public boolean func_70093_af() { // isSneaking
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) { // setSneaking
        this.sneaking = sneaking;
    }

    public boolean func_70097_a(DamageSource source, int amount) { // attackEntityFrom
        return false;
    }
}
