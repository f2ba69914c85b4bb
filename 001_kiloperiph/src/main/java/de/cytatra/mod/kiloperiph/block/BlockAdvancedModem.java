/*
 * Registers the advanced modem block through BlockContainer's constructor and pairs it with
 * TileEntityAdvancedModem. getTileClass supplies the class registered there, and func_72274_a
 * creates a fresh tile entity for each placed block. It adds no recipe.
 */
package de.cytatra.mod.kiloperiph.block;

import de.cytatra.mod.kiloperiph.tileentity.TileEntityAdvancedModem;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockAdvancedModem extends BlockContainer {

    public BlockAdvancedModem() {
        super(2351, Material.field_76233_E, "advModem", "Advanced Modem");
    }

    @Override
    public Class getTileClass() {
        return TileEntityAdvancedModem.class;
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
        return new TileEntityAdvancedModem();
    }
}
