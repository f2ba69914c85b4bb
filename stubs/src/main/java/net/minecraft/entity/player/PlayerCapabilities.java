// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.player;

import net.minecraft.nbt.NBTTagCompound;

public class PlayerCapabilities {
    public boolean field_75102_a; // disableDamage
    public boolean field_75100_b; // isFlying
    public boolean field_75101_c; // allowFlying
    public boolean field_75098_d; // isCreativeMode
    public boolean field_75099_e = true; // allowEdit

    /**
     * The game also saves flySpeed and walkSpeed in the abilities tag; this stub has no speeds and
     * writes only these five flags.
     */
    public void func_75091_a(NBTTagCompound tag) { // writeCapabilitiesToNBT
        NBTTagCompound t = new NBTTagCompound();
        t.func_74757_a("invulnerable", field_75102_a);
        t.func_74757_a("flying", field_75100_b);
        t.func_74757_a("mayfly", field_75101_c);
        t.func_74757_a("instabuild", field_75098_d);
        t.func_74757_a("mayBuild", field_75099_e);
        tag.func_74766_a("abilities", t);
    }

    public void func_75095_b(NBTTagCompound tag) { // readCapabilitiesFromNBT
        if (!tag.func_74764_b("abilities"))
            return;
        NBTTagCompound t = tag.func_74775_l("abilities");
        field_75102_a = t.func_74767_n("invulnerable");
        field_75100_b = t.func_74767_n("flying");
        field_75101_c = t.func_74767_n("mayfly");
        field_75098_d = t.func_74767_n("instabuild");
        if (t.func_74764_b("mayBuild"))
            field_75099_e = t.func_74767_n("mayBuild");
    }
}
