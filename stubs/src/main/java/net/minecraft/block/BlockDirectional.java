// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockDirectional extends Block {
    protected BlockDirectional(int id, Material material) {
        super(id, material);
    }

    public static int func_72217_d(int meta) { // getDirection
        return meta & 3;
    }
}
