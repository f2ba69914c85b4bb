/*
 * Player Editor block backed by TileEntityPlayerEditor and registered through BlockContainer with
 * no recipe; a new tile entity is created for each placement.
 */
package de.cytatra.mod.kiloperiph.block;

import de.cytatra.mod.kiloperiph.tileentity.TileEntityPlayerEditor;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockPlayerEditor extends BlockContainer {

    public BlockPlayerEditor() {
        super(2349, Material.field_76233_E, "playerEditor", "Player Editor");
    }

    @Override
    public Class getTileClass() {
        return TileEntityPlayerEditor.class;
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
        return new TileEntityPlayerEditor();
    }

    @Override
    public boolean func_71886_c() {
        return false;
    }
}
