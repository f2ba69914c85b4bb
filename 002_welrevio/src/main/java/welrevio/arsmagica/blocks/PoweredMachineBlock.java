package welrevio.arsmagica.blocks;

import cpw.mods.fml.common.network.FMLNetworkHandler;

import java.util.Random;

import welrevio.arsmagica.AMCore;

import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Powered block with a screen: a sense-energy scroll or crystal wrench is handled first, any other
 * right-click opens guiID. Breaking it drops what its tile entity holds.
 */
public abstract class PoweredMachineBlock extends AMSpecialRenderPoweredBlock {

	private final int guiID;

	protected PoweredMachineBlock(int id, Material material, int guiID) {
		super(id, material);
		this.guiID = guiID;
		func_71848_c(3.0f);
		func_71894_b(3.0f);
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		if (HandleSenseEnergyScroll(world, player, x, y, z)) return true;
		FMLNetworkHandler.openGui(player, AMCore.instance, guiID, world, x, y, z);
		return true;
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockId, int meta) {
		dropInventory(world, x, y, z);
		super.func_71852_a(world, x, y, z, blockId, meta);
	}

	/**
	 * Spawns every stack of the inventory tile entity at the position (server only).
	 */
	public static void dropInventory(World world, int x, int y, int z) {
		TileEntity te = world.func_72796_p(x, y, z);
		if (world.field_72995_K || !(te instanceof IInventory)) return;
		IInventory inventory = (IInventory) te;
		Random rand = world.field_73012_v;
		for (int i = 0; i < inventory.func_70302_i_(); ++i) {
			ItemStack stack = inventory.func_70304_b(i);
			if (stack == null) continue;
			EntityItem item = new EntityItem(world, x + rand.nextFloat() * 0.8f + 0.1f, y + rand.nextFloat() * 0.8f + 0.1f, z + rand.nextFloat() * 0.8f + 0.1f, stack);
			world.func_72838_d(item);
		}
	}
}
