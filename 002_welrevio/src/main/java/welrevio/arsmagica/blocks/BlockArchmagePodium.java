/*
 * Builds on AMSpecialRenderBlockContainer, setting 2.0 through both func_71848_c and func_71894_b;
 * each func_72274_a call returns a new TileEntityArchmagePodium for the block.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityArchmagePodium;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Podium whose book opens when a player comes near.
 */
public class BlockArchmagePodium extends AMSpecialRenderBlockContainer {

	protected BlockArchmagePodium(int id) {
		super(id, Material.field_76245_d);
		func_71848_c(2.0f);
		func_71894_b(2.0f);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityArchmagePodium();
	}
}
