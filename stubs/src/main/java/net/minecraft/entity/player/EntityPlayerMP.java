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
}
