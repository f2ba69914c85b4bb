/*
 * Block paired with TileEntityInfiniteEnergySource and registered through BlockContainer as
 * infiEnergySource. Unlike the other peripheral blocks, its side icon comes from a fixed texture
 * name rather than getInternalName. Bottom and top use the shared peripheral textures.
 */
package de.cytatra.mod.kiloperiph.block;

import de.cytatra.mod.kiloperiph.misc.KiloIconRegister;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityInfiniteEnergySource;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockInfiniteEnergySource extends BlockContainer {
    private Icon iconBottom, iconTop, iconSide;

    public BlockInfiniteEnergySource() {
        super(2347, Material.field_76246_e, "infiEnergySource", "Infinite Energy Field provider");
        // This runs after the superclass constructor, so the block is already registered when the
        // value is applied.
        this.func_71848_c(1.5F);
    }

    @Override
    public Class getTileClass() {
        return TileEntityInfiniteEnergySource.class;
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
        return new TileEntityInfiniteEnergySource();
    }
    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int blockSide)
    {
        // Side 0 maps to the bottom icon and side 1 to the top; any other value falls to the side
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
        iconSide = iconRegister.func_94245_a("PeriphalSide");
    }

    @Override
    public Icon func_71858_a(int blockSide, int meta)
    {
        // This reuses the per-side lookup; the null world is never read, and meta does not affect
        // the result.
        return this.func_71895_b(null, 0, 0, 0, blockSide);
    }
}
