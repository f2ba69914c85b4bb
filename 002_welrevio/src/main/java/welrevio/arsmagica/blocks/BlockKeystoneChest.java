/*
 * Keystone-locked chest block. Placing it stores a facing in metadata, worked out from the
 * placer's yaw. Right-clicking opens its GUI only when the chest is unkeyed or the held keystone's
 * key matches the one in TileEntityKeystoneChest. A key of 0 means unlocked throughout, so
 * func_71903_a, func_71852_a and removeBlockByPlayer all branch on getKey() against 0.
 * func_71930_b returns false when any of the four neighbours at the same height already holds this
 * block's id.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.common.network.FMLNetworkHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneChest;
import welrevio.arsmagica.items.ItemKeystone;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockKeystoneChest
		extends AMSpecialRenderBlockContainer {

	protected BlockKeystoneChest(int id) {
		super(id, Material.field_76245_d);

		this.func_71849_a(AMCore.proxy.AMCreativeTab_Blocks);
	}

	@Override
	public void func_71861_g(World world, int x, int y, int z) {
		super.func_71861_g(world, x, y, z);
	}

	@Override
	public TileEntity func_72274_a(World var1) {
		return new TileEntityKeystoneChest();
	}

	/**
	 * Called upon block activation (right click on the block.)
	 */
	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		// When world.field_72995_K is set, the click is reported as handled without reading the
		// tile entity or sending anything; the key check and GUI opening below run only otherwise.
		if (world.field_72995_K) {
			return true;
		} else {
			TileEntity myTE = world.func_72796_p(x, y, z);

			if (!(myTE instanceof TileEntityKeystoneChest)) {
				return false;
			}

			TileEntityKeystoneChest te = (TileEntityKeystoneChest) myTE;
			ItemStack currentItem = player.func_71045_bC();

			// Slot 27 goes to HandleKeystoneRecovery first; if that handles the click, no key
			// check or GUI follows.
			if (AMCore.proxy.utils.HandleKeystoneRecovery(player, te.func_70301_a(27))){
				return true;
			}
			long myKey = te.getKey();

			// A key of 0 leaves the chest open to anyone. Any other key needs the held stack to be
			// an ItemKeystone with an equal key: a chest keyed 42 refuses a held keystone keyed 7,
			// and refuses an empty hand.
			if (myKey != 0) {
				boolean hasKey = true;

				if (currentItem != null && currentItem.func_77973_b() instanceof ItemKeystone) {
					// check to see if it's the same item as we have on.
					long playerKey = ((ItemKeystone) currentItem.func_77973_b()).getKey(currentItem);

					if (myKey != playerKey) {
						// has a keystone and it's not ours! no access!
						hasKey = false;
					}
				} else {
					hasKey = false;
				}

				if (!hasKey) {
					// A refused player still gets true, so the click ends here with nothing
					// opened.
					return true;
				}
			}

			// Packet 25, carrying x, y and z, goes to this player before GUI 14 is opened for the
			// same position.
			PacketDispatcher.sendPacketToPlayer(AMCore.proxy.packetSender.createArsMagicaClientPacket((byte)25, new ArsMagicaDataWriter().add(x).add(y).add(z).generate()), (Player)player);
			
			FMLNetworkHandler.openGui(player, AMCore.instance, 14, world, x, y, z);
			return true;

		}
	}

	/**
	 * Called whenever the block is removed.
	 */
	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockId, int meta) {
		if (world.field_72995_K) {
			super.func_71852_a(world, x, y, z, blockId, meta);
			return;
		}

		Random rand = new Random();

		TileEntityKeystoneChest receptacle = (TileEntityKeystoneChest) world.func_72796_p(x, y, z);

		if (receptacle == null) {
			return;
		}
		// only drop contents if it's not keyed. 

		if (receptacle.getKey() == 0) {
			for (int slot = 0; slot < receptacle.func_70302_i_(); ++slot) {
				ItemStack itemstack = receptacle.func_70301_a(slot);

				if (itemstack != null) {
					// Offsets of 0.1 to 0.9 keep every spawned item within the block's own cell.
					float offsetX = rand.nextFloat() * 0.8F + 0.1F;
					float offsetY = rand.nextFloat() * 0.8F + 0.1F;
					float offsetZ = rand.nextFloat() * 0.8F + 0.1F;

					// Each pass peels off 10 to 30 items (nextInt(21) + 10), clamped to what
					// remains, so a 64-stack might leave as 25, 30 and 9. The loop ends once
					// field_77994_a reaches 0.
					while (itemstack.field_77994_a > 0) {
						int count = +rand.nextInt(21) + 10;

						if (count > itemstack.field_77994_a) {
							count = itemstack.field_77994_a;
						}

						itemstack.field_77994_a -= count;

						// Each chunk is a new stack built from the source's field_77993_c and
						// func_77960_j, with the value of func_77978_p passed to func_77982_d.
						ItemStack newItem = new ItemStack(itemstack.field_77993_c, count, itemstack.func_77960_j());
						newItem.func_77982_d(itemstack.func_77978_p());
						EntityItem entityitem = new EntityItem(world, (x + offsetX), (y + offsetY), (z + offsetZ), newItem);

						// Each velocity component is a Gaussian scaled by 0.05, and field_70181_x
						// gets an extra 0.2.
						float velocityScale = 0.05F;
						entityitem.field_70159_w = (float) rand.nextGaussian() * velocityScale;
						entityitem.field_70181_x = (float) rand.nextGaussian() * velocityScale + 0.2F;
						entityitem.field_70179_y = (float) rand.nextGaussian() * velocityScale;
						world.func_72838_d(entityitem);
					}
				}
			}
		}
		super.func_71852_a(world, x, y, z, blockId, meta);
	}

	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLiving entity, ItemStack stack) {
		// Yaw * 4 / 360 + 0.5 gives a quarter-turn index, and & 3 keeps it in 0..3 even for
		// negative yaw. Indices 0, 1, 2, 3 become metadata 1, 4, 3, 2, so the initial 3 is always
		// overwritten.
		int rotation = MathHelper.func_76128_c((double) ((entity.field_70177_z * 4F) / 360F) + 0.5D) & 3;
		byte meta = 3;
		if (rotation == 0) {
			meta = 1;
		}
		if (rotation == 1) {
			meta = 4;
		}
		if (rotation == 2) {
			meta = 3;
		}
		if (rotation == 3) {
			meta = 2;
		}
		world.func_72921_c(x, y, z, meta, 2);
		
		super.func_71860_a(world, x, y, z, entity, stack);
	}
	
	@Override
	public boolean removeBlockByPlayer(World world, EntityPlayer player, int x, int y, int z){
		TileEntityKeystoneChest receptacle = (TileEntityKeystoneChest) world.func_72796_p(x, y, z);
		// A keyed chest refuses removal by a player, returning false before the superclass runs.
		if (receptacle.getKey() != 0){
			return false;
		}else{
			return super.removeBlockByPlayer(world, player, x, y, z);
		}
	}

	@Override
	public boolean func_71930_b(World world, int x, int y, int z){
		// Counts the x and z neighbours that hold field_71990_ca; any count above zero makes the
		// result false.
		int count = 0;
		if (world.func_72798_a(x - 1, y, z) == field_71990_ca){
			count++;
		}
		if (world.func_72798_a(x + 1, y, z) == field_71990_ca){
			count++;
		}
		if (world.func_72798_a(x, y, z - 1) == field_71990_ca){
			count++;
		}
		if (world.func_72798_a(x, y, z + 1) == field_71990_ca){
			count++;
		}
		
		return count <= 0;
	}
}
