// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.player;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public final MinecraftServer field_71133_b; // mcServer

    public EntityPlayerMP(MinecraftServer server, World world, String name) {
        super(world, name);
        field_71133_b = server;
        field_70129_M = 0.0F;
    }

    /** onUpdate: the open container is synced (detectAndSendChanges) every tick. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_71070_bA != null)
            field_71070_bA.func_75142_b();
    }
}
