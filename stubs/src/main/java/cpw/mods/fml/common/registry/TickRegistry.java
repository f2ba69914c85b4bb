// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;

public class TickRegistry {
    private static final List<ITickHandler> server = new ArrayList<ITickHandler>();
    private static final List<ITickHandler> client = new ArrayList<ITickHandler>();

    public static void registerTickHandler(ITickHandler handler, Side side) {
        (side == Side.CLIENT ? client : server).add(handler);
    }

    /** The handlers of one side, in registration order. */
    public static List<ITickHandler> handlers(Side side) {
        return side == Side.CLIENT ? client : server;
    }

    /** Runs tickStart (start) or tickEnd of every handler of a side that wants this tick type. */
    public static void tick(Side side, TickType type, boolean start, Object... data) {
        EnumSet<TickType> types = EnumSet.of(type);
        for (ITickHandler h : new ArrayList<ITickHandler>(handlers(side))) {
            EnumSet wanted = h.ticks();
            if (wanted == null || !wanted.contains(type))
                continue;
            if (start)
                h.tickStart(types, data);
            else
                h.tickEnd(types, data);
        }
    }
}
