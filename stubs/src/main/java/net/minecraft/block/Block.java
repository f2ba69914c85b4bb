// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block {
    public static final Block[] field_71973_m = new Block[4096]; // blocksList

    public static final Block field_71981_t = new Block(1, Material.field_76246_e).func_71864_b("stone");
    public static final Block field_72035_aQ = new Block(76, Material.field_76233_E).func_71864_b("notGate"); // lit redstone torch

    public final int field_71990_ca; // blockID
    public final Material field_72018_cp; // blockMaterial
    protected Icon field_94336_cN; // blockIcon
    private String unlocalizedName = "";
    private CreativeTabs tab;
    private float hardness;

    public Block(int id, Material material) {
        if (field_71973_m[id] != null)
            throw new IllegalArgumentException("Slot " + id + " is already occupied by " + field_71973_m[id] + " when adding " + this);
        field_71990_ca = id;
        field_72018_cp = material;
        field_71973_m[id] = this;
    }

    public Block func_71864_b(String name) { // setUnlocalizedName
        unlocalizedName = "tile." + name;
        return this;
    }

    public String func_71917_a() { // getUnlocalizedName
        return unlocalizedName;
    }

    public Block func_71849_a(CreativeTabs tab) { // setCreativeTab
        this.tab = tab;
        return this;
    }

    public CreativeTabs func_71882_w() { // getCreativeTabToDisplayOn
        return tab;
    }

    public Block func_71848_c(float hardness) { // setHardness
        this.hardness = hardness;
        return this;
    }

    public float func_71934_m(World world, int x, int y, int z) { // getBlockHardness
        return hardness;
    }

    public void func_94332_a(IconRegister register) { // registerIcons
        field_94336_cN = register.func_94245_a(unlocalizedName);
    }

    public Icon func_71858_a(int side, int meta) { // getIcon
        return field_94336_cN;
    }

    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) { // getBlockTexture
        return func_71858_a(side, world == null ? 0 : world.func_72805_g(x, y, z));
    }

    public boolean func_71886_c() { // renderAsNormalBlock
        return true;
    }

    /** Whether the world keeps a tile entity for this block. */
    public boolean hasTileEntity(int meta) {
        return false;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return null;
    }

    public void func_71861_g(World world, int x, int y, int z) { // onBlockAdded
    }

    public void func_71852_a(World world, int x, int y, int z, int id, int meta) { // breakBlock
    }

    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) { // onBlockActivated
        return false;
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + field_71990_ca + " " + unlocalizedName + "]";
    }
}
