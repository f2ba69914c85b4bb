// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.network;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

/**
 * Sends packets to the other side in this process: to the server with the logged-in player, or
 * to the client with the client's player (when a client runs here; else no one receives them).
 * Each side hands them to its handlers at the start of its next tick.
 */
public class PacketDispatcher {
    public static void sendPacketToServer(Packet packet) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server != null && server.player != null)
            NetworkRegistry.instance().send(Side.SERVER, packet, (Player) server.player);
    }

    public static void sendPacketToPlayer(Packet packet, Player player) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server == null || server.getSide() != Side.CLIENT)
            return;
        EntityPlayer clientPlayer = Minecraft.func_71410_x().field_71439_g;
        if (clientPlayer != null && player instanceof EntityPlayer && ((EntityPlayer) player).field_71092_bJ.equals(clientPlayer.field_71092_bJ))
            NetworkRegistry.instance().send(Side.CLIENT, packet, (Player) clientPlayer);
    }

    public static void sendPacketToAllAround(double x, double y, double z, double range, int dimension, Packet packet) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server == null)
            return;
        for (Object o : server.func_71218_a(dimension).field_73010_i) {
            EntityPlayer p = (EntityPlayer) o;
            if (p.func_70092_e(x, y, z) < range * range)
                sendPacketToPlayer(packet, (Player) p);
        }
    }

    public static void sendPacketToAllInDimension(Packet packet, int dimension) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server != null)
            for (Object o : server.func_71218_a(dimension).field_73010_i)
                sendPacketToPlayer(packet, (Player) o);
    }

    public static void sendPacketToAllPlayers(Packet packet) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server != null)
            for (WorldServer w : server.field_71305_c)
                for (Object o : w.field_73010_i)
                    sendPacketToPlayer(packet, (Player) o);
    }
}
