// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.server;

import net.minecraft.server.MinecraftServer;

public class FMLServerHandler {
    private static final FMLServerHandler INSTANCE = new FMLServerHandler();

    public static FMLServerHandler instance() {
        return INSTANCE;
    }

    public MinecraftServer getServer() {
        return MinecraftServer.func_71276_C();
    }
}
