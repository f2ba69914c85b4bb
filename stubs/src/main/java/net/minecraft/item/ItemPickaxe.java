// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;

/**
 * Has no harvest check by material level here, unlike the game's pickaxe.
 */
public class ItemPickaxe extends ItemTool {
    private static final Block[] blocksEffectiveAgainst = { Block.field_71978_w, Block.field_72085_aj, Block.field_72079_ak, Block.field_71981_t,
            Block.field_71957_Q, Block.field_72087_ao, Block.field_71949_H, Block.field_71941_G, Block.field_71950_I, Block.field_72073_aw,
            Block.field_72071_ax, Block.field_72036_aT, Block.field_72012_bb, Block.field_71947_N, Block.field_72047_aN, Block.field_72068_bR };

    public ItemPickaxe(int id, EnumToolMaterial material) {
        super(id, 2, material, blocksEffectiveAgainst);
    }
}
