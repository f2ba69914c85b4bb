// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import net.minecraft.world.World;

public class BlockCrops extends BlockFlower {
    protected BlockCrops(int id) {
        super(id);
    }

    /** fertilize: the crop is fully grown. */
    public void func_72272_c_(World world, int x, int y, int z) {
        world.func_72921_c(x, y, z, 7, 2);
    }
}
