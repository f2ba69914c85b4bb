// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// A particle ages each tick and dies at its max age; it is not moved or drawn here.
package net.minecraft.client.particle;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityFX extends Entity {
    protected int field_70546_d; // particleAge
    protected int field_70547_e; // particleMaxAge
    protected float field_70552_h = 1.0F; // particleRed
    protected float field_70553_i = 1.0F; // particleGreen
    protected float field_70551_j = 1.0F; // particleBlue

    protected EntityFX(World world, double x, double y, double z) {
        super(world);
        func_70107_b(x, y, z);
        field_70547_e = (int) (4.0F / ((float) Math.random() * 0.9F + 0.1F));
    }

    public void func_70071_h_() { // onUpdate
        if (field_70546_d++ >= field_70547_e)
            func_70106_y();
    }

    public int func_70537_b() { // getFXLayer
        return 0;
    }

    public void func_70538_b(float r, float g, float b) { // setRBGColorF
        field_70552_h = r;
        field_70553_i = g;
        field_70551_j = b;
    }

    protected void func_70088_a() {
    }

    protected void func_70037_a(NBTTagCompound tag) {
    }

    protected void func_70014_b(NBTTagCompound tag) {
    }
}
