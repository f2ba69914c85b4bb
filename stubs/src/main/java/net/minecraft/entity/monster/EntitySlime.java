// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A slime of size 1, 2 or 4 (health is the size squared). */
public class EntitySlime extends EntityLiving implements IMob {
    public EntitySlime(World world) {
        super(world);
        field_70750_az = "/mob/slime.png";
        func_70799_a(1 << field_70146_Z.nextInt(3));
    }

    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(16, Byte.valueOf((byte) 1));
    }

    /**
     * Minecraft also sets the experience dropped to the size; this stub does not.
     */
    protected void func_70799_a(int size) { // setSlimeSize
        field_70180_af.func_75692_b(16, Byte.valueOf((byte) size));
        func_70105_a(0.6F * size, 0.6F * size);
        func_70606_j(func_70667_aM());
    }

    public int func_70809_q() { // getSlimeSize
        return field_70180_af.func_75683_a(16);
    }

    public int func_70667_aM() {
        int size = func_70809_q();
        return size * size;
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("Size", func_70809_q() - 1);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_70799_a(tag.func_74762_e("Size") + 1);
    }
}
