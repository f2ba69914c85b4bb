// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemAxe extends ItemTool {
    private static final Block[] blocksEffectiveAgainst = { Block.field_71988_x, Block.field_72093_an, Block.field_71951_J, Block.field_72077_au,
            Block.field_72085_aj, Block.field_72079_ak, Block.field_72061_ba };

    public ItemAxe(int id, EnumToolMaterial material) {
        super(id, 3, material, blocksEffectiveAgainst);
    }
}
