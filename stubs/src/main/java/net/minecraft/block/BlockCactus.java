// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

public class BlockCactus extends Block implements IPlantable {
    protected BlockCactus(int id) {
        // Built on the plants material here; the game's cactus has its own cactus material.
        super(id, Material.field_76254_j);
    }

    public boolean func_71926_d() {
        return false;
    }

    public boolean func_71886_c() {
        return false;
    }

    public int getPlantID(World world, int x, int y, int z) {
        return field_71990_ca;
    }

    public int getPlantMetadata(World world, int x, int y, int z) {
        return -1;
    }
}
