/*
 * Occulus block: every activation opens GUI 18 and returns true. func_71852_a spills the tile
 * entity's inventory through PoweredMachineBlock.dropInventory before passing on to the
 * superclass, since that lookup needs the tile entity still at the position. Each block gets a
 * fresh TileEntityOcculus.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.common.network.FMLNetworkHandler;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityOcculus;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Records nearby magical events into a book (GUI 18); breaking it drops the book.
 */
public class BlockOcculus extends AMSpecialRenderBlockContainer {

	protected BlockOcculus(int id) {
		super(id, Material.field_76246_e);
		func_71848_c(2.0f);
		func_71894_b(2.0f);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityOcculus();
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		FMLNetworkHandler.openGui(player, AMCore.instance, 18, world, x, y, z);
		return true;
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockId, int meta) {
		PoweredMachineBlock.dropInventory(world, x, y, z);
		super.func_71852_a(world, x, y, z, blockId, meta);
	}
}
