// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A boat: rideable; no water physics here. */
public class EntityBoat extends Entity {
    public EntityBoat(World world) {
        super(world);
        func_70105_a(1.5F, 0.6F);
        field_70129_M = field_70131_O / 2.0F;
    }

    protected void func_70088_a() {
    }

    protected void func_70037_a(NBTTagCompound tag) {
    }

    protected void func_70014_b(NBTTagCompound tag) {
    }

    public boolean func_70067_L() {
        return !field_70128_L;
    }
}
