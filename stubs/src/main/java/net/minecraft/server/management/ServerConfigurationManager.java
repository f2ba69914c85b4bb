// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

/** The logged-in players and moving them and other entities between dimensions. */
public class ServerConfigurationManager {
    private final MinecraftServer server;
    public final List field_72404_b = new ArrayList(); // playerEntityList

    public ServerConfigurationManager(MinecraftServer server) {
        this.server = server;
    }

    public EntityPlayerMP func_72361_f(String name) { // getPlayerForUsername
        for (Object o : field_72404_b)
            if (((EntityPlayerMP) o).field_71092_bJ.equalsIgnoreCase(name))
                return (EntityPlayerMP) o;
        return null;
    }

    /** The player leaves its world and arrives in the other dimension's world; trackers are told. */
    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
        int oldDimension = player.field_71093_bK;
        WorldServer oldWorld = server.func_71218_a(oldDimension);
        WorldServer newWorld = server.func_71218_a(dimension);
        player.field_71093_bK = dimension;
        oldWorld.func_72900_e(player);
        oldWorld.field_72996_f.remove(player);
        player.field_70128_L = false;
        transferEntityToWorld(player, oldDimension, oldWorld, newWorld, teleporter);
        GameRegistry.onPlayerChangedDimension(player);
    }

    /**
     * Places an entity in another world: positions scale by 8 into and out of the nether, the
     * teleporter places it, and (while alive) the new world takes it.
     */
    public void transferEntityToWorld(Entity entity, int oldDimension, WorldServer oldWorld, WorldServer newWorld, Teleporter teleporter) {
        double x = entity.field_70165_t, z = entity.field_70161_v;
        if (entity.field_71093_bK == -1 && oldDimension != -1) {
            x /= 8D;
            z /= 8D;
        } else if (entity.field_71093_bK != -1 && oldDimension == -1) {
            x *= 8D;
            z *= 8D;
        }
        entity.func_70012_b(x, entity.field_70163_u, z, entity.field_70177_z, entity.field_70125_A);
        if (entity.func_70089_S()) {
            teleporter.func_77185_a(entity, x, entity.field_70163_u, z, entity.field_70177_z);
            newWorld.func_72838_d(entity);
        }
        entity.func_70029_a(newWorld);
    }
}
