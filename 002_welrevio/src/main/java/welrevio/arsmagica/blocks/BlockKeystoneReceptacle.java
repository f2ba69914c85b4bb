/*
 * Powered keystone receptacle block. Right-clicking while sneaking opens its GUI; otherwise it
 * switches the TileEntityKeystoneReceptacle on with the held keystone's key, or off. On placement
 * it registers the position through registerKeystonePortal, writes a facing to metadata, and then
 * calls onPlaced on the tile entity. Unlike the keystone chest, removal drops every slot's items
 * whatever the key.
 */
package welrevio.arsmagica.blocks;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneReceptacle;
import welrevio.arsmagica.items.ItemKeystone;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockKeystoneReceptacle
		extends AMSpecialRenderPoweredBlock {
	public BlockKeystoneReceptacle(int id) {
		super(id, Material.field_76246_e);
		this.func_71848_c(4.5f);
		this.func_71894_b(10.0f);
	}

	@Override
	public TileEntity func_72274_a(World var1) {
		return new TileEntityKeystoneReceptacle();
	}

	/**
	 * Called upon block activation (right click on the block.)
	 */
	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

		// HandleSenseEnergyScroll gets the first chance at the click; if it returns true, nothing
		// else runs.
		if (HandleSenseEnergyScroll(world, player, x, y, z)) {
			return true;
		}

		TileEntity myTE = world.func_72796_p(x, y, z);
		if(myTE != null && myTE instanceof TileEntityKeystoneReceptacle){
			TileEntityKeystoneReceptacle receptacle = (TileEntityKeystoneReceptacle)myTE;

			// The keystone slot goes to HandleKeystoneRecovery before any GUI or activation logic.
			if (AMCore.proxy.utils.HandleKeystoneRecovery(player, receptacle.func_70301_a(TileEntityKeystoneReceptacle.keystoneSlot))){
				return true;
			}
			
			if (player.func_70093_af()) {
				// The GUI opens only for an unkeyed receptacle or when
				// PlayerHasKeystoneInInventory is true. Otherwise a sneaking click does nothing
				// but still returns true.
				if (receptacle.getKey() == 0 || receptacle.PlayerHasKeystoneInInventory(player)) {
					// The player right clicked while holding down shift; open the GUI.
					player.openGui(AMCore.instance, 10, world, x, y, z);
				}
			}else{
				// Without sneaking, canActivate is checked first. If it passes, the receptacle is
				// activated with the held keystone's key, or with 0 when the held item is not a
				// keystone. It is deactivated only when it cannot activate and isActive is true.
				if(receptacle.canActivate()){
					long key = 0;
					ItemStack rightClickItem = player.func_71045_bC();
					if (rightClickItem != null && rightClickItem.func_77973_b() instanceof ItemKeystone) {
						key = ((ItemKeystone)rightClickItem.func_77973_b()).getKey(rightClickItem);
					}
					
					receptacle.setActive(key);
				}else if(receptacle.isActive()){
					receptacle.deactivate();
				}
			}
			return true;
		}else{
			// A missing tile entity, or one of another type, still reports the click as handled.
			return true;
		}

	}

	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLiving entity, ItemStack stack) {
		// Quarter-turn indices 0, 1, 2, 3 map to metadata 2, 1, 4, 3, the same table
		// BlockMagicMirror uses; the initial 3 is never kept.
		int rotation = MathHelper.func_76128_c((double) ((entity.field_70177_z * 4F) / 360F) + 0.5D) & 3;
		byte meta = 3;
		if (rotation == 0) {
			meta = 2;
		}
		if (rotation == 1) {
			meta = 1;
		}
		if (rotation == 2) {
			meta = 4;
		}
		if (rotation == 3) {
			meta = 3;
		}
		// The portal position is registered before metadata is written, and onPlaced runs only
		// after that write and ahead of the superclass call.
		AMCore.proxy.blocks.registerKeystonePortal(x, y, z);
		world.func_72921_c(x, y, z, meta, 2);
		TileEntityKeystoneReceptacle receptacle = (TileEntityKeystoneReceptacle)world.func_72796_p(x, y, z);
		receptacle.onPlaced();
		super.func_71860_a(world, x, y, z, entity, stack);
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

		TileEntityKeystoneReceptacle receptacle = (TileEntityKeystoneReceptacle) world.func_72796_p(x, y, z);
		if (receptacle == null) {
			return;
		}
		// Every non-empty slot is scattered as chunks of 10 to 30 items, clamped to the remainder,
		// with the same offsets and velocities as BlockKeystoneChest; there is no key check here.
		for (int slot = 0; slot < receptacle.func_70302_i_(); ++slot) {
			ItemStack itemstack = receptacle.func_70301_a(slot);

			if (itemstack != null) {
				float offsetX = rand.nextFloat() * 0.8F + 0.1F;
				float offsetY = rand.nextFloat() * 0.8F + 0.1F;
				float offsetZ = rand.nextFloat() * 0.8F + 0.1F;

				while (itemstack.field_77994_a > 0) {
					int count = +rand.nextInt(21) + 10;

					if (count > itemstack.field_77994_a) {
						count = itemstack.field_77994_a;
					}

					itemstack.field_77994_a -= count;

					ItemStack newItem = new ItemStack(itemstack.field_77993_c, count, itemstack.func_77960_j());
					newItem.func_77982_d(itemstack.func_77978_p());
					EntityItem entityitem = new EntityItem(world, (x + offsetX), (y + offsetY), (z + offsetZ), newItem);

					float velocityScale = 0.05F;
					entityitem.field_70159_w = (float) rand.nextGaussian() * velocityScale;
					entityitem.field_70181_x = (float) rand.nextGaussian() * velocityScale + 0.2F;
					entityitem.field_70179_y = (float) rand.nextGaussian() * velocityScale;
					world.func_72838_d(entityitem);
				}
			}
		}
		super.func_71852_a(world, x, y, z, blockId, meta);
	}
	
}
