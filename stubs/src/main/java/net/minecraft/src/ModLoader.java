// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.src;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

public class ModLoader {
    public static Minecraft getMinecraftInstance() {
        return Minecraft.func_71410_x();
    }

    public static MinecraftServer getMinecraftServerInstance() {
        return MinecraftServer.func_71276_C();
    }
}
