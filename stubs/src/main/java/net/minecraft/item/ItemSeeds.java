// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

public class ItemSeeds extends Item implements IPlantable {
    private final int blockType;

    public ItemSeeds(int id, int cropId, int soilId) {
        super(id);
        blockType = cropId;
    }

    public int getPlantID(World world, int x, int y, int z) {
        return blockType;
    }

    public int getPlantMetadata(World world, int x, int y, int z) {
        return 0;
    }
}
