/*
 * Lectern block whose tile entity holds at most one book stack. With the lectern empty, activation
 * on the server places a one-item copy of the held stack and shrinks the held stack by one. With a
 * book present, a sneaking click spawns it as an item at the player on the server, while any other
 * click opens the book screen on the client. func_71852_a spawns a held book at the block centre
 * before the superclass call.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityBlockLectern;

import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Lectern holding one book: a click with a book lays it down, a sneaking click takes it back and
 * any other click opens it (client).
 */
public class BlockLectern extends AMSpecialRenderBlockContainer {

	protected BlockLectern(int id) {
		super(id, Material.field_76245_d);
		func_71848_c(2.0f);
		func_71894_b(2.0f);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityBlockLectern();
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		TileEntity te = world.func_72796_p(x, y, z);
		if (!(te instanceof TileEntityBlockLectern)) return false;
		TileEntityBlockLectern lectern = (TileEntityBlockLectern) te;
		ItemStack held = player.func_71045_bC();
		if (!lectern.hasStack()) {
			// With an empty hand nothing happens and false is returned. On the client the click
			// only reports true when something is held; the placing is left to the server.
			if (held == null || world.field_72995_K) return held != null;
			ItemStack book = held.func_77946_l();
			book.field_77994_a = 1;
			// The held stack shrinks only if setStack accepted the copy. When it reaches zero, the
			// player's inventory slot at field_70461_c is set to null.
			if (lectern.setStack(book) && --held.field_77994_a <= 0)
				player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
			return true;
		}
		if (player.func_70093_af()) {
			if (!world.field_72995_K) {
				world.func_72838_d(new EntityItem(world, player.field_70165_t, player.field_70163_u, player.field_70161_v, lectern.getStack()));
				lectern.setStack(null);
			}
		} else if (world.field_72995_K) {
			AMCore.proxy.OpenBookGUI(lectern.getStack());
		}
		return true;
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockId, int meta) {
		TileEntity te = world.func_72796_p(x, y, z);
		if (!world.field_72995_K && te instanceof TileEntityBlockLectern && ((TileEntityBlockLectern) te).hasStack())
			world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, ((TileEntityBlockLectern) te).getStack()));
		super.func_71852_a(world, x, y, z, blockId, meta);
	}
}
