// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.common;

import net.minecraft.world.World;

/** Something that is planted as a block: which block and metadata. */
public interface IPlantable {
    int getPlantID(World world, int x, int y, int z);

    int getPlantMetadata(World world, int x, int y, int z);
}
