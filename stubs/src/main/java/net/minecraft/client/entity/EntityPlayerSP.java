// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    protected Minecraft field_71159_c; // mc
    public float field_71154_f; // renderArmPitch
    public float field_71155_g; // renderArmYaw
    public float field_71163_h; // prevRenderArmPitch
    public float field_71164_i; // prevRenderArmYaw

    public EntityPlayerSP(Minecraft mc, World world, String name) {
        super(world, name);
        field_71159_c = mc;
    }

    public void func_71053_j() { // closeScreen
        field_71159_c.func_71373_a(null);
    }
}
