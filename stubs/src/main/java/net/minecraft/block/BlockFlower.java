// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

public class BlockFlower extends Block implements IPlantable {
    protected BlockFlower(int id, Material material) {
        super(id, material);
    }

    protected BlockFlower(int id) {
        this(id, Material.field_76254_j);
    }

    public boolean func_71926_d() {
        return false;
    }

    public boolean func_71886_c() {
        return false;
    }

    public boolean func_71930_b(World world, int x, int y, int z) { // canPlaceBlockAt
        return super.func_71930_b(world, x, y, z) && func_72263_d_(world.func_72798_a(x, y - 1, z));
    }

    /** canThisPlantGrowOnThisBlockID */
    protected boolean func_72263_d_(int id) {
        return id == Block.field_71980_u.field_71990_ca || id == Block.field_71979_v.field_71990_ca || id == Block.field_72050_aA.field_71990_ca;
    }

    /**
     * Checks only the block below; the game's flower also needs a light level of at least 8 or
     * open sky to stay.
     */
    public boolean func_71854_d(World world, int x, int y, int z) { // canBlockStay
        return func_72263_d_(world.func_72798_a(x, y - 1, z));
    }

    public int getPlantID(World world, int x, int y, int z) {
        return field_71990_ca;
    }

    public int getPlantMetadata(World world, int x, int y, int z) {
        return world.func_72805_g(x, y, z);
    }
}
