// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.server.MinecraftServer;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    public Minecraft getClient() {
        return Minecraft.func_71410_x();
    }

    /** The integrated server (the one in this process). */
    public MinecraftServer getServer() {
        return MinecraftServer.func_71276_C();
    }

    /** What an opened GUI comes to on the client: the screen is displayed (initGui is called). */
    public void showGuiScreen(Object gui) {
        getClient().func_71373_a((GuiScreen) gui);
    }
}
