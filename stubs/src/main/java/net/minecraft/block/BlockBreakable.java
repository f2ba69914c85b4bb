// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBreakable extends Block {
    protected BlockBreakable(int id, String name, Material material, boolean flag) {
        super(id, material);
    }

    public boolean func_71926_d() {
        return false;
    }
}
