/*
 * Static lookup tables shared by the whole mod: CPU tasks keyed by name, booster blocks with their
 * range, and player property handlers keyed by property name. Registering under a key already
 * present replaces the earlier entry.
 */
package de.cytatra.mod.kiloperiph.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class KiloRegistry {
    private static HashMap tasks = new HashMap();
    private static HashMap boosterBlocks = new HashMap();
    private static Map pprophandlers = new HashMap();
    public static void registerCPUTask(ICPUTask task) {
        tasks.put(task.getName(), task);
    }

    public static ICPUTask resolveTask(String task) {
        return (ICPUTask) tasks.get(task);
    }

    public static void addBoosterBlock(Block block, int maxBolck) {
        boosterBlocks.put(block, maxBolck);
    }

    public static int getBoostRange(Block block) {
        Integer i = (Integer) boosterBlocks.get(block);
        // A block never registered gives 0, so callers need no null check.
        return i == null ? 0 : i;
    }

    public static IPlayerPropertyHandler getPlayerPropertyHandler(String id) {
        return (IPlayerPropertyHandler) pprophandlers.get(id);
    }

    public static void addPlayerPropertyHandler(IPlayerPropertyHandler handler) {
        for(String id : handler.getProperties()) {
            pprophandlers.put(id, handler);
        }
    }
}
