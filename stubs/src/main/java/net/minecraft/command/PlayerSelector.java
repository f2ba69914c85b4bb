// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;

/** The selectors @a (all players), @p (the nearest) and @r (a random one); arguments are not read. */
public class PlayerSelector {
    /** matchPlayers: the players a selector names, or null when the text is no selector. */
    public static EntityPlayerMP[] func_82380_c(ICommandSender sender, String text) {
        if (!text.startsWith("@") || text.length() < 2)
            return null;
        MinecraftServer server = MinecraftServer.func_71276_C();
        List<EntityPlayerMP> all = server == null ? new ArrayList<EntityPlayerMP>() : server.getPlayers();
        char type = text.charAt(1);
        if (type == 'a')
            return all.toArray(new EntityPlayerMP[0]);
        if (all.isEmpty())
            return new EntityPlayerMP[0];
        if (type == 'r')
            return new EntityPlayerMP[] { all.get(new java.util.Random().nextInt(all.size())) };
        if (type != 'p')
            return null;
        ChunkCoordinates at = sender.func_82114_b();
        EntityPlayerMP nearest = all.get(0);
        for (EntityPlayerMP p : all)
            if (p.func_70092_e(at.field_71574_a, at.field_71572_b, at.field_71573_c) < nearest.func_70092_e(at.field_71574_a, at.field_71572_b, at.field_71573_c))
                nearest = p;
        return new EntityPlayerMP[] { nearest };
    }

    /** matchOnePlayer: the first player a selector names, or null. */
    public static EntityPlayerMP func_82386_a(ICommandSender sender, String text) {
        EntityPlayerMP[] players = func_82380_c(sender, text);
        return players != null && players.length == 1 ? players[0] : null;
    }
}
