/*
 * Webinterface block backed by TileEntityWebinterface and registered through BlockContainer;
 * func_71848_c is given 0.5F after registration. Unlike most sibling blocks, it always adds a
 * shaped recipe. It uses the shared per-side icon scheme: bottom and top come from common
 * peripheral textures, and the remaining four sides use its internal name.
 */
package de.cytatra.mod.kiloperiph.block;

import cpw.mods.fml.common.registry.GameRegistry;

import de.cytatra.mod.kiloperiph.item.Item;
import de.cytatra.mod.kiloperiph.misc.KiloIconRegister;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityWebinterface;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockWebinterface extends BlockContainer {
    private Icon   iconBottom, iconTop, iconSide;

    public BlockWebinterface() {
        super(2345, Material.field_76233_E, "webinterface", "Webinterface");
        this.func_71848_c(0.5F);
    }

    @Override
    public Class getTileClass() {
        return TileEntityWebinterface.class;
    }

    @Override
    public void registerRecipe() {
        // Shaped 3x3 recipe that yields one block. S fills the outer ring except the bottom
        // middle, D sits in the centre, and R sits at the bottom middle.
        GameRegistry.addRecipe(new ItemStack(this), new Object[] {
                "SSS",
                "SDS",
                "SRS",
                'S',
                Block.field_71981_t,
                'D',
                Item.field_77702_n,
                'R',
                Block.field_72035_aQ
        });
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return CreativeTabs.field_78028_d;
    }

    @Override
    public TileEntity func_72274_a(World world) {
        return new TileEntityWebinterface();
    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int blockSide)
    {
        // Side 0 is the bottom and side 1 the top; any other index, including out-of-range values,
        // gets the side icon.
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
    protected void registerIcons(KiloIconRegister iconRegister) {
        iconBottom = iconRegister.func_94245_a("PeripheralBottom");
        iconTop = iconRegister.func_94245_a("PeripheralTop");
        iconSide = iconRegister.func_94245_a(getInternalName());
    }

    @Override
    public Icon func_71858_a(int blockSide, int meta)
    {
        return this.func_71895_b(null, 0, 0, 0, blockSide);
    }
}
