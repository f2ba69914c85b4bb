// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** A creeper: near its target it swells and, after its fuse, explodes. */
public class EntityCreeper extends EntityMob {
    private int field_70833_d; // timeSinceIgnited
    private int field_82225_f = 30; // fuseTime
    private int field_82226_g = 3; // explosionRadius

    public EntityCreeper(World world) {
        super(world);
        field_70750_az = "/mob/creeper.png";
    }

    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(16, Byte.valueOf((byte) -1));
        field_70180_af.func_75682_a(17, Byte.valueOf((byte) 0));
    }

    public int func_70667_aM() {
        return 20;
    }

    public int func_70832_p() { // getCreeperState
        return field_70180_af.func_75683_a(16);
    }

    public void func_70829_a(int state) { // setCreeperState
        field_70180_af.func_75692_b(16, Byte.valueOf((byte) state));
    }

    public boolean func_70830_n() { // getPowered
        return field_70180_af.func_75683_a(17) == 1;
    }

    public void func_70071_h_() {
        if (func_70089_S() && !field_70170_p.field_72995_K) {
            Entity target = func_70638_az() != null ? func_70638_az() : field_70789_a;
            // The state comes from distance alone here, with no sight check. In Minecraft a swell
            // AI task sets it and stops only past 7 blocks.
            func_70829_a(target != null && target.func_70089_S() && func_70068_e(target) < 9.0D ? 1 : -1);
            field_70833_d = Math.max(0, field_70833_d + func_70832_p());
            if (field_70833_d >= field_82225_f) {
                field_70833_d = field_82225_f;
                // The blast always breaks blocks here. Minecraft follows the mobGriefing game rule
                // and plays a fuse sound when swelling starts.
                field_70170_p.func_72876_a(this, field_70165_t, field_70163_u, field_70161_v, func_70830_n() ? field_82226_g * 2 : field_82226_g, true);
                func_70106_y();
            }
        }
        super.func_70071_h_();
    }
}
