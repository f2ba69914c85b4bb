// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.network;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class FMLNetworkHandler {
    private static int windowId;

    /**
     * Opens a mod's GUI: on the server the handler's container becomes the player's open container
     * and, when a client runs in this process, the client opens the handler's screen as well (with
     * its own player); on the client only the screen opens.
     */
    public static void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.instance().getGuiHandler(mod);
        if (handler == null)
            return;
        if (world.field_72995_K) {
            Object gui = handler.getClientGuiElement(id, player, world, x, y, z);
            if (gui != null)
                FMLClientHandler.instance().showGuiScreen(gui);
            return;
        }
        Object container = handler.getServerGuiElement(id, player, world, x, y, z);
        if (!(container instanceof Container))
            return;
        windowId = windowId % 100 + 1;
        ((Container) container).field_75152_c = windowId;
        player.field_71070_bA = (Container) container;
        MinecraftServer server = MinecraftServer.func_71276_C();
        Minecraft mc = server != null && server.getSide() == Side.CLIENT ? Minecraft.func_71410_x() : null;
        if (mc != null && mc.field_71439_g != null) {
            // The client world holds no copy of the server's blocks, so the screen is given the server's world.
            Object gui = handler.getClientGuiElement(id, mc.field_71439_g, world, x, y, z);
            if (gui != null)
                FMLClientHandler.instance().showGuiScreen(gui);
        }
    }
}
