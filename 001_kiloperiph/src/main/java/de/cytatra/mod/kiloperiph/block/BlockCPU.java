/*
 * External CPU block backed by TileEntityCPU and registered through BlockContainer as extCPU. It
 * loads three icons and picks one per side. Bottom and top get the shared peripheral textures, and
 * the other sides get a texture named after the internal name.
 */
package de.cytatra.mod.kiloperiph.block;

import de.cytatra.mod.kiloperiph.misc.KiloIconRegister;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityCPU;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockCPU extends BlockContainer {
    private Icon   iconBottom, iconTop, iconSide;

    public BlockCPU() {
        super(2348, Material.field_76246_e, "extCPU", "External CPU");
    }

    @Override
    public Class getTileClass() {
        return TileEntityCPU.class;
    }

    @Override
    public void registerRecipe() {
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return CreativeTabs.field_78028_d;
    }

    @Override
    public TileEntity func_72274_a(World world) {
        return new TileEntityCPU();
    }
    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int blockSide)
    {
        // Side 0 gets the bottom icon and side 1 the top; sides 2 to 5 fall through to the side
        // icon.
        switch(blockSide) {
            case 0:
                return iconBottom;
            case 1:
                return iconTop;
            default:
                return iconSide;

        }
    }
    @Override
    protected void registerIcons(KiloIconRegister iconRegister)
    {
        iconBottom = iconRegister.func_94245_a("PeripheralBottom");
        iconTop = iconRegister.func_94245_a("PeripheralTop");
        iconSide = iconRegister.func_94245_a(getInternalName());
    }

    @Override
    public Icon func_71858_a(int blockSide, int meta)
    {
        // The per-side lookup never reads the null world or the zero coordinates, so only
        // blockSide matters here, and meta is ignored.
        return this.func_71895_b(null, 0, 0, 0, blockSide);
    }
}
