/*
 * Player Zapper block backed by TileEntityZapper and registered through BlockContainer as zapper.
 * It adds a shaped crafting recipe built from four item types. Bottom and top show the shared
 * peripheral textures, and the sides show its own texture.
 */
package de.cytatra.mod.kiloperiph.block;

import cpw.mods.fml.common.registry.GameRegistry;

import de.cytatra.mod.kiloperiph.item.Item;
import de.cytatra.mod.kiloperiph.misc.KiloIconRegister;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityZapper;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockZapper extends BlockContainer {
    private Icon iconBottom, iconTop, iconSide;

    public BlockZapper() {
        super(2346, Material.field_76243_f, "zapper", "Player Zapper");
    }

    @Override
    public Class getTileClass() {
        return TileEntityZapper.class;
    }

    @Override
    public void registerRecipe() {
        GameRegistry.addRecipe(new ItemStack(this), new Object[] {"III", "QEQ", "RRR", 'I', Item.field_77703_o, 'E', Item.field_77817_bH, 'R', Item.field_77767_aC, 'Q', Item.field_94583_ca});
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return CreativeTabs.field_78028_d;
    }

    @Override
    public TileEntity func_72274_a(World world) {
        return new TileEntityZapper();
    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int blockSide)
    {
        // Side 0 selects the bottom icon, side 1 the top, and all others the side icon.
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
    public Icon func_71858_a(int blockSide, int meta)
    {
        // Reuses the positional lookup with a null world, which the lookup never reads; meta plays
        // no part.
        return this.func_71895_b(null, 0, 0, 0, blockSide);
    }

    @Override
    protected void registerIcons(KiloIconRegister iconRegister)
    {
        iconBottom = iconRegister.func_94245_a("PeripheralBottom");
        iconTop = iconRegister.func_94245_a("PeripheralTop");
        iconSide = iconRegister.func_94245_a(getInternalName());
    }
}
