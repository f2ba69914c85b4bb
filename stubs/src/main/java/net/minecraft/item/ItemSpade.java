// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemSpade extends ItemTool {
    private static final Block[] blocksEffectiveAgainst = { Block.field_71980_u, Block.field_71979_v, Block.field_71939_E, Block.field_71940_F,
            Block.field_72037_aS, Block.field_72039_aU, Block.field_72050_aA, Block.field_72013_bc, Block.field_71994_by };

    public ItemSpade(int id, EnumToolMaterial material) {
        super(id, 1, material, blocksEffectiveAgainst);
    }
}
