// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.SaveHandler;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {
    private final MinecraftServer server;

    /** A world saved under saves/world in the server's run directory. */
    public WorldServer(MinecraftServer server, int dimension) {
        this(server, new SaveHandler(server.func_71209_f("saves"), "world", true), dimension);
    }

    public WorldServer(MinecraftServer server, ISaveHandler saveHandler, int dimension) {
        super(saveHandler, new WorldInfo("world"), WorldProvider.func_76570_a(dimension), false);
        this.server = server;
    }

    public MinecraftServer func_73046_m() { // getMinecraftServer
        return server;
    }

    public void func_82742_i() { // resetUpdateEntityTick
    }
}
