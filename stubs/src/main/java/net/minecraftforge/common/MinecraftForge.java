// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.common;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.event.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static void setToolClass(Item tool, String toolClass, int harvestLevel) {
        ForgeHooks.toolClasses.put(tool, new Object[] { toolClass, harvestLevel });
    }

    public static void setBlockHarvestLevel(Block block, int meta, String toolClass, int harvestLevel) {
        ForgeHooks.toolHarvestLevels.put(java.util.Arrays.asList(block, meta, toolClass), harvestLevel);
    }

    public static void setBlockHarvestLevel(Block block, String toolClass, int harvestLevel) {
        for (int meta = 0; meta < 16; meta++)
            setBlockHarvestLevel(block, meta, toolClass, harvestLevel);
    }

    /** The level of the tool class needed to harvest the block, or -1 when that class is not its tool. */
    public static int getBlockHarvestLevel(Block block, int meta, String toolClass) {
        Integer level = ForgeHooks.toolHarvestLevels.get(java.util.Arrays.asList(block, meta, toolClass));
        return level == null ? -1 : level;
    }
}
