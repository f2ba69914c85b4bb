/*
 * Two refiner blocks, an idle one and an active one, share one tile entity class and swap in place
 * through updateFurnaceBlockState. That method raises the static keepInventory flag around the
 * block change, so func_71852_a does not spill the contents in the middle of a swap. Both variants
 * return the idle refiner's id from func_71885_a and func_71922_a, so the active variant never
 * names itself. The active variant also calls func_71900_a(0.875f) in its constructor and
 * registers its own top texture; every other side shares one side icon.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.common.network.FMLNetworkHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceRefiner;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * Furnace-like refiner: an idle and an active block that swap while refining (GUI 3). Both drop
 * the idle block.
 */
public class BlockEssenceRefiner extends BlockContainer {

	/**
	 * Set while the two blocks are swapped, so the swap does not drop the contents.
	 */
	private static boolean keepInventory = false;
	/**
	 * Fixed per instance at construction. It chooses the top texture in func_94332_a and decides
	 * whether the constructor calls func_71900_a.
	 */
	private final boolean isActive;
	@SideOnly(Side.CLIENT)
	private Icon[] icons;

	protected BlockEssenceRefiner(int id, boolean isActive) {
		super(id, Material.field_76246_e);
		this.isActive = isActive;
		func_71848_c(3.5f);
		if (isActive) func_71900_a(0.875f);
	}

	@Override
	public TileEntity func_72274_a(World world) {
		return new TileEntityEssenceRefiner();
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		FMLNetworkHandler.openGui(player, AMCore.instance, 3, world, x, y, z);
		return true;
	}

	@Override
	public int func_71885_a(int meta, Random rand, int fortune) {
		return ArsMagicaBlocksCommonProxy.essenceRefinerIdle.field_71990_ca;
	}

	@Override
	public int func_71922_a(World world, int x, int y, int z) {
		return ArsMagicaBlocksCommonProxy.essenceRefinerIdle.field_71990_ca;
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockId, int meta) {
		// keepInventory is true only inside updateFurnaceBlockState, between the id change and the
		// reset, so a swap leaves the stacks in place. This call comes before super because
		// dropInventory looks up the tile entity at the position.
		if (!keepInventory) PoweredMachineBlock.dropInventory(world, x, y, z);
		super.func_71852_a(world, x, y, z, blockId, meta);
	}

	/**
	 * Swaps the block at the position for the active or idle refiner, keeping its metadata and its
	 * tile entity.
	 */
	public static void updateFurnaceBlockState(boolean active, World world, int x, int y, int z) {
		// Metadata and tile entity are read before the id changes so both can be put back once the
		// other variant is in place.
		int meta = world.func_72805_g(x, y, z);
		TileEntity te = world.func_72796_p(x, y, z);
		keepInventory = true;
		world.func_94575_c(x, y, z, active ? ArsMagicaBlocksCommonProxy.essenceRefinerActive.field_71990_ca : ArsMagicaBlocksCommonProxy.essenceRefinerIdle.field_71990_ca);
		keepInventory = false;
		world.func_72921_c(x, y, z, meta, 2);
		// The saved tile entity has func_70312_q called on it and is set back at the same
		// position, so its contents and state carry over to the new variant.
		if (te != null) {
			te.func_70312_q();
			world.func_72837_a(x, y, z, te);
		}
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_94332_a(IconRegister register) {
		icons = new Icon[] { AMCore.RegisterTexture("essence_refiner_side", register), AMCore.RegisterTexture(isActive ? "essence_refiner_top_active" : "essence_refiner_top", register) };
	}

	@SideOnly(Side.CLIENT)
	@Override
	public Icon func_71858_a(int side, int meta) {
		// Side 1 gets icons[1], the top texture; every other side, whatever the meta, uses
		// icons[0].
		return side == 1 ? icons[1] : icons[0];
	}
}
