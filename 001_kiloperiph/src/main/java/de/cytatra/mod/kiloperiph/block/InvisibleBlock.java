/*
 * Block named invisblock that creates no tile entity: both getTileClass and func_72274_a return
 * null. It is registered through BlockContainer like the others, has no recipe, and is placed in a
 * different creative tab.
 */
package de.cytatra.mod.kiloperiph.block;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class InvisibleBlock extends BlockContainer {

    public InvisibleBlock() {
        super(2350, Material.field_76264_q, "invisblock", "Invisible Block");
    }

    @Override
    public Class getTileClass() {
        return null;
    }

    @Override
    public void registerRecipe() {
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return CreativeTabs.field_78030_b;
    }

    @Override
    public TileEntity func_72274_a(World world) {
        return null;
    }
}
