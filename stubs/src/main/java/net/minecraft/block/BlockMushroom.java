// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.world.World;

public class BlockMushroom extends BlockFlower {
    protected BlockMushroom(int id) {
        super(id);
    }

    /** fertilizeMushroom: huge mushroom generation is not rebuilt, so nothing grows. */
    public boolean func_72271_c(World world, int x, int y, int z, Random rand) {
        return false;
    }
}
