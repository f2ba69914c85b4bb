// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;

/** Packet handlers by side and channel, the packets on their way to each side, and GUI handlers by mod. */
public class NetworkRegistry {
    private static final NetworkRegistry INSTANCE = new NetworkRegistry();
    private final Map<Side, Map<String, List<IPacketHandler>>> handlers = new HashMap<Side, Map<String, List<IPacketHandler>>>();
    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();
    private final Map<Side, List<Object[]>> queues = new HashMap<Side, List<Object[]>>();

    private NetworkRegistry() {
        queues.put(Side.CLIENT, new ArrayList<Object[]>());
        queues.put(Side.SERVER, new ArrayList<Object[]>());
    }

    private static final INetworkManager manager = new INetworkManager() {
    };

    public static NetworkRegistry instance() {
        return INSTANCE;
    }

    public void registerChannel(IPacketHandler handler, String channel, Side side) {
        Map<String, List<IPacketHandler>> bySide = handlers.get(side);
        if (bySide == null)
            handlers.put(side, bySide = new HashMap<String, List<IPacketHandler>>());
        List<IPacketHandler> list = bySide.get(channel);
        if (list == null)
            bySide.put(channel, list = new ArrayList<IPacketHandler>());
        list.add(handler);
    }

    /** Registers on both sides. */
    public void registerChannel(IPacketHandler handler, String channel) {
        registerChannel(handler, channel, Side.CLIENT);
        registerChannel(handler, channel, Side.SERVER);
    }

    /** The handlers a side has for a channel. */
    public List<IPacketHandler> getHandlers(Side side, String channel) {
        Map<String, List<IPacketHandler>> bySide = handlers.get(side);
        List<IPacketHandler> list = bySide == null ? null : bySide.get(channel);
        return list == null ? new ArrayList<IPacketHandler>() : list;
    }

    /** Queues a custom payload for the receiving side, as the connection would carry it. */
    void send(Side to, Packet packet, Player player) {
        if (packet instanceof Packet250CustomPayload)
            queues.get(to).add(new Object[] { packet, player });
    }

    /**
     * What a side does at the start of its tick: the packets that arrived before it are handed to
     * its handlers for their channels (packets sent meanwhile wait for the next tick).
     */
    public void processPackets(Side side) {
        List<Object[]> queue = queues.get(side);
        List<Object[]> arrived = new ArrayList<Object[]>(queue);
        queue.clear();
        for (Object[] p : arrived) {
            Packet250CustomPayload payload = (Packet250CustomPayload) p[0];
            for (IPacketHandler h : new ArrayList<IPacketHandler>(getHandlers(side, payload.field_73630_a)))
                h.onPacketData(manager, payload, (Player) p[1]);
        }
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    public IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }
}
