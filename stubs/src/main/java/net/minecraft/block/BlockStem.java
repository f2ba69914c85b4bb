// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import net.minecraft.world.World;

public class BlockStem extends BlockFlower {
    protected BlockStem(int id) {
        super(id);
    }

    /** fertilizeStem: the stem is fully grown. */
    public void func_72264_l(World world, int x, int y, int z) {
        world.func_72921_c(x, y, z, 7, 2);
    }
}
