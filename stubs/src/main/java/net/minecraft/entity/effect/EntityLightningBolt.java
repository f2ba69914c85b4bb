// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.effect;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/** A bolt: sets fire where it strikes and burns the entities around it, then fades. */
public class EntityLightningBolt extends EntityWeatherEffect {
    private int field_70262_b = 2; // lightningState
    public long field_70264_a; // boltVertex
    private int field_70263_c; // boltLivingTime

    public EntityLightningBolt(World world, double x, double y, double z) {
        super(world);
        func_70012_b(x, y, z, 0.0F, 0.0F);
        field_70264_a = field_70146_Z.nextLong();
        field_70263_c = field_70146_Z.nextInt(3) + 1;
        int bx = MathHelper.func_76128_c(x), by = MathHelper.func_76128_c(y), bz = MathHelper.func_76128_c(z);
        // Fire goes only on the struck block here, with no difficulty check; Minecraft lights no
        // fire on easy or peaceful and also lights four random blocks nearby.
        if (!world.field_72995_K && world.func_72798_a(bx, by, bz) == 0 && Block.field_72067_ar.func_71930_b(world, bx, by, bz))
            world.func_94575_c(bx, by, bz, Block.field_72067_ar.field_71990_ca);
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        // Only thunder plays in this stub; Minecraft also plays an explosion sound.
        if (field_70262_b == 2)
            field_70170_p.func_72908_a(field_70165_t, field_70163_u, field_70161_v, "ambient.weather.thunder", 10000.0F, 0.8F + field_70146_Z.nextFloat() * 0.2F);
        if (--field_70262_b < 0) {
            if (field_70263_c == 0) {
                func_70106_y();
            } else if (field_70262_b < -field_70146_Z.nextInt(10)) {
                // A repeat flash sets no new fire here, unlike Minecraft.
                field_70263_c--;
                field_70262_b = 1;
                field_70264_a = field_70146_Z.nextLong();
            }
        }
        if (field_70262_b >= 0 && !field_70170_p.field_72995_K) {
            List list = field_70170_p.func_72839_b(this, AxisAlignedBB.func_72330_a(field_70165_t - 3.0D, field_70163_u - 3.0D, field_70161_v - 3.0D, field_70165_t + 3.0D, field_70163_u + 6.0D + 3.0D, field_70161_v + 3.0D));
            for (Object o : list)
                ((Entity) o).func_70077_a(this);
        }
    }

    protected void func_70088_a() {
    }

    protected void func_70037_a(NBTTagCompound tag) {
    }

    protected void func_70014_b(NBTTagCompound tag) {
    }
}
