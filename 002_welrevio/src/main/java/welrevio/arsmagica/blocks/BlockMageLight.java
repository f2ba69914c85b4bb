/*
 * Small light block whose brightness steps with metadata and whose colour changes when it is
 * right-clicked with a dye. Metadata 0, 1 and 2 give light values 9, 12 and 15, and func_71870_f
 * values 0.6, 0.85 and 1.0. Any other metadata falls back to the values for 0. The colour itself
 * is held by TileEntityMageLight.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import welrevio.arsmagica.blocks.tileentities.TileEntityMageLight;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockMageLight
		extends AMSpecialRenderBlockContainer {

	protected BlockMageLight(int id) {
		super(id, Material.field_76265_p);
		this.func_71848_c(0);
		// The bounds form a centred cube from 0.25 to 0.75 on each axis.
		this.func_71905_a(0.25F, 0.25F, 0.25F, 0.75F, 0.75F, 0.75F);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public float func_71870_f(IBlockAccess world, int x, int y, int z) {
		int meta = world.func_72805_g(x, y, z);

		switch (meta) {

			case 0:
				return 0.6f;
			case 1:
				return 0.85f;
			case 2:
				return 1.0f;
		}
		return 0.6f;
	}
	
	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		int meta = world.func_72805_g(x, y, z);

		switch (meta) {
			
			case 0:
				return 9;
			case 1:
				return 12;
			case 2:
				return 15;
		}
		return 9;
	}

	@Override
	public AxisAlignedBB func_71872_e(World world, int x, int y, int z) {
		return null;
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		ItemStack heldItem = player.func_70694_bm();

		if (heldItem != null) {
			if (heldItem.func_77973_b() instanceof ItemDye) {
				int dmg = heldItem.func_77960_j();
				// The dye's damage value indexes ItemDye.field_77859_b, so it is range-checked
				// first; an out-of-range value falls through to the superclass.
				if (dmg >= 0 && dmg < ItemDye.field_77859_b.length) {
					int color = ItemDye.field_77859_b[dmg];
					TileEntityMageLight myTileEntity = getMyTileEntity(world, x, y, z);
					// If the position holds no TileEntityMageLight, the dye is ignored and the
					// superclass gets the click.
					if (myTileEntity != null) {
						myTileEntity.setColor(color);
						return true;
					}
				}
			}
		}
		return super.func_71903_a(world, x, y, z, player, side, hitX, hitY, hitZ);
	}

	private TileEntityMageLight getMyTileEntity(World world, int x, int y, int z) {
		TileEntity te = world.func_72796_p(x, y, z);
		if (te != null && te instanceof TileEntityMageLight) {
			return (TileEntityMageLight) te;
		} else {
			return null;
		}
	}

	@Override
	public int func_71925_a(Random par1Random) {
		return 0;
	}

	@Override
	public TileEntity func_72274_a(World var1) {
		return new TileEntityMageLight();
	}
	
	@Override
	public int func_71922_a(World world, int x, int y, int z)
    {
        return 0;
    }
}
