// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.world.World;

public class BlockSapling extends BlockFlower {
    protected BlockSapling(int id) {
        super(id);
    }

    /** growTree: tree generation is not rebuilt, so the sapling stays. */
    public void func_72269_c(World world, int x, int y, int z, Random rand) {
    }
}
