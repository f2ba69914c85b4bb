// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;

public interface IBlockAccess {
    int func_72798_a(int x, int y, int z); // getBlockId

    TileEntity func_72796_p(int x, int y, int z); // getBlockTileEntity

    int func_72805_g(int x, int y, int z); // getBlockMetadata
}
