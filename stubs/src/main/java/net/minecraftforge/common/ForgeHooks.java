// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.common;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ForgeHooks {
    /** Tool item to { tool class, harvest level }. */
    static final Map<Item, Object[]> toolClasses = new HashMap<Item, Object[]>();
    /** (block, meta, tool class) to harvest level. */
    static final Map<List, Integer> toolHarvestLevels = new HashMap<List, Integer>();

    static {
        for (Block b : new Block[] { Block.field_71978_w, Block.field_71981_t, Block.field_71957_Q, Block.field_72087_ao, Block.field_72085_aj,
                Block.field_72079_ak, Block.field_72012_bb, Block.field_72036_aT, Block.field_72007_bm, Block.field_72033_bA, Block.field_94339_ct })
            MinecraftForge.setBlockHarvestLevel(b, "pickaxe", 0);
        for (Block b : new Block[] { Block.field_71949_H, Block.field_71947_N })
            MinecraftForge.setBlockHarvestLevel(b, "pickaxe", 1);
        for (Block b : new Block[] { Block.field_71941_G, Block.field_72073_aw, Block.field_72047_aN, Block.field_72068_bR })
            MinecraftForge.setBlockHarvestLevel(b, "pickaxe", 2);
        MinecraftForge.setBlockHarvestLevel(Block.field_72089_ap, "pickaxe", 3);
        MinecraftForge.setBlockHarvestLevel(Block.field_71950_I, "pickaxe", 0);
        for (Block b : new Block[] { Block.field_71980_u, Block.field_71979_v, Block.field_71939_E, Block.field_71940_F, Block.field_72037_aS,
                Block.field_72039_aU, Block.field_72050_aA, Block.field_72013_bc, Block.field_71994_by })
            MinecraftForge.setBlockHarvestLevel(b, "shovel", 0);
        for (Block b : new Block[] { Block.field_71988_x, Block.field_71951_J, Block.field_72093_an, Block.field_72077_au, Block.field_72061_ba })
            MinecraftForge.setBlockHarvestLevel(b, "axe", 0);
    }

    /** Whether the tool's class harvests the block at this metadata and its level is high enough. */
    public static boolean isToolEffective(ItemStack tool, Block block, int meta) {
        // A null tool gives false here. This stub also requires the tool's harvest level to reach
        // the block's, while Forge's isToolEffective only checks that the block and metadata are
        // registered for the tool's class.
        Object[] toolClass = tool == null ? null : toolClasses.get(tool.func_77973_b());
        if (toolClass == null)
            return false;
        Integer level = toolHarvestLevels.get(Arrays.asList(block, meta, toolClass[0]));
        return level != null && level <= (Integer) toolClass[1];
    }

    /** Plants tall grass (mostly) or a flower on the block above grass. */
    public static void plantGrass(World world, int x, int y, int z) {
        int r = world.field_73012_v.nextInt(120);
        if (r < 90)
            world.func_72832_d(x, y, z, Block.field_71962_X.field_71990_ca, 1, 3);
        else if (r < 110)
            world.func_72832_d(x, y, z, Block.field_72097_ad.field_71990_ca, 0, 3);
        else
            world.func_72832_d(x, y, z, Block.field_72107_ae.field_71990_ca, 0, 3);
    }
}
