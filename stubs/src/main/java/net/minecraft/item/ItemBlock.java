// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    private final int blockID;

    public ItemBlock(int id) {
        super(id);
        blockID = id + 256;
    }

    public int func_77883_f() { // getBlockID
        return blockID;
    }

    public String func_77667_c(ItemStack stack) { // the block's name
        return Block.field_71973_m[blockID].func_71917_a();
    }
}
