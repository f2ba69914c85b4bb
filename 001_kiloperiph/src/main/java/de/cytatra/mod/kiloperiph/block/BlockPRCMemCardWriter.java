/*
 * Block for the memory card writer, registered as memCardWriter in a creative tab. Each placed
 * block gets a fresh TileEntityPRCMemCardWriter, the same class getTileClass reports.
 */
package de.cytatra.mod.kiloperiph.block;

import de.cytatra.mod.kiloperiph.tileentity.TileEntityPRCMemCardWriter;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockPRCMemCardWriter extends BlockContainer {

    public BlockPRCMemCardWriter() {
        // 2352 is the default id. The memCardWriter config entry overrides it.
        super(2352, Material.field_76233_E, "memCardWriter", "Memory Card Writer");
    }

    @Override
    public Class getTileClass() {
        return TileEntityPRCMemCardWriter.class;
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
        return new TileEntityPRCMemCardWriter();
    }
}
