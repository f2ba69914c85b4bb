// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;

/** Tickets that keep chunks loaded; here they only record which chunks are forced. */
public class ForgeChunkManager {
    public enum Type {
        NORMAL, ENTITY
    }

    public interface LoadingCallback {
        void ticketsLoaded(List<Ticket> tickets, World world);
    }

    public static class Ticket {
        public final World world;
        private final NBTTagCompound modData = new NBTTagCompound();
        private final Set<ChunkCoordIntPair> chunks = new LinkedHashSet<ChunkCoordIntPair>();

        Ticket(World world) {
            this.world = world;
        }

        public NBTTagCompound getModData() {
            return modData;
        }

    }

    private static final Map<Object, LoadingCallback> callbacks = new HashMap<Object, LoadingCallback>();
    private static final List<Ticket> tickets = new ArrayList<Ticket>();

    public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback) {
        callbacks.put(mod, callback);
    }

    /** A ticket for a mod that set a callback, else null. */
    public static Ticket requestTicket(Object mod, World world, Type type) {
        if (!callbacks.containsKey(mod))
            return null;
        Ticket ticket = new Ticket(world);
        tickets.add(ticket);
        return ticket;
    }

    public static void forceChunk(Ticket ticket, ChunkCoordIntPair chunk) {
        if (ticket != null && tickets.contains(ticket))
            ticket.chunks.add(chunk);
    }

    public static void releaseTicket(Ticket ticket) {
        tickets.remove(ticket);
    }

    /** The chunks kept loaded in a world. */
    public static Set<ChunkCoordIntPair> getPersistentChunksFor(World world) {
        Set<ChunkCoordIntPair> forced = new LinkedHashSet<ChunkCoordIntPair>();
        for (Ticket t : tickets)
            if (t.world == world)
                forced.addAll(t.chunks);
        return forced;
    }
}
