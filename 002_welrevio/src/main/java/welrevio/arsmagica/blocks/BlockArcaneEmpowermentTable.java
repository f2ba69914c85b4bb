/*
 * Table block that owns a TileEntityArcaneEmpowermentTable and opens GUI id 2 whenever it is
 * activated. Its texture has two parts: side 1 uses the top icon and every other side uses the
 * side icon, both in world and out of it. Facing is stored as metadata 2 to 5. It is set either
 * from the neighbouring blocks' entries in Block.field_71970_n or from the placing entity's yaw.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityArcaneEmpowermentTable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockArcaneEmpowermentTable extends BlockContainer {

	@SideOnly(Side.CLIENT)
	private Icon[] icons;

	/**
	 * Order matters: index 0 is the side texture and index 1 the top texture, matching the
	 * icons[1]/icons[0] lookups below.
	 */
	private String[] textureNames = { "arcane_empowerment_table_side", "arcane_empowerment_table_top" };

	public BlockArcaneEmpowermentTable(int id){
		super(id, Material.field_76245_d);
		func_71848_c(2f);
	}

	@Override
	public void func_71861_g(World par1World, int par2, int par3, int par4){
		super.func_71861_g(par1World, par2, par3, par4);
	}

	/**
	 * Runs only when par1World.field_72995_K is false. It checks the four neighbours in a fixed
	 * order and lets a later match overwrite an earlier one, so east/west outranks north/south.
	 * For example, a flagged block only to the west gives 5, even if north is also flagged. With
	 * no single-sided match the result stays 3.
	 */
	private void setDefaultDirection(World par1World, int par2, int par3, int par4){
		if (par1World.field_72995_K){
			return;
		} else{
			int northId = par1World.func_72798_a(par2, par3, par4 - 1);
			int southId = par1World.func_72798_a(par2, par3, par4 + 1);
			int westId = par1World.func_72798_a(par2 - 1, par3, par4);
			int eastId = par1World.func_72798_a(par2 + 1, par3, par4);
			byte meta = 3;

			if (Block.field_71970_n[northId] && !Block.field_71970_n[southId]){
				meta = 3;
			}

			if (Block.field_71970_n[southId] && !Block.field_71970_n[northId]){
				meta = 2;
			}

			if (Block.field_71970_n[westId] && !Block.field_71970_n[eastId]){
				meta = 5;
			}

			if (Block.field_71970_n[eastId] && !Block.field_71970_n[westId]){
				meta = 4;
			}

			par1World.func_72921_c(par2, par3, par4, meta, 2);
		}
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_94332_a(IconRegister iconRegistry){
		this.icons = new Icon[this.textureNames.length];

		for (int i = 0; i < this.textureNames.length; i++){
			this.icons[i] = AMCore.RegisterTexture(this.textureNames[i], iconRegistry);
		}
	}

	@Override
	public Icon func_71895_b(IBlockAccess access, int x, int y, int z, int side){
		// Side 1 is the only index that gets the top icon; any other value, including out-of-range
		// ones, falls through to the side icon.
		if (side == 1){
			return this.icons[1];
		} else{
			return this.icons[0];
		}
	}

	@SideOnly(Side.CLIENT)
	@Override
	public Icon func_71858_a(int side, int metadata){
		if (side == 1){
			return this.icons[1];
		} else{
			return this.icons[0];
		}
	}

	@Override
	public boolean func_71903_a(World par1World, int x, int y, int z, EntityPlayer par5EntityPlayer, int par6, float par7, float par8, float par9){
		// Opens the GUI on whichever side calls this and returns true unconditionally, so
		// activation is always treated as handled.
		par5EntityPlayer.openGui(AMCore.instance, 2, par1World, x, y, z);
		return true;
	}

	public void onBlockPlacedBy(World par1World, int par2, int par3, int par4, EntityLiving par5EntityLiving){
		// Yaw times 4/360 makes one unit per quarter turn, and the 0.5 shifts the boundaries by
		// half a unit. The & 3 wraps any result, negative ones included, into 0..3, so exactly one
		// branch below runs. For example, a result of 1 stores metadata 5.
		int facing = MathHelper.func_76128_c(par5EntityLiving.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;

		if (facing == 0){
			par1World.func_72921_c(par2, par3, par4, 2, 2);
		}

		if (facing == 1){
			par1World.func_72921_c(par2, par3, par4, 5, 2);
		}

		if (facing == 2){
			par1World.func_72921_c(par2, par3, par4, 3, 2);
		}

		if (facing == 3){
			par1World.func_72921_c(par2, par3, par4, 4, 2);
		}
	}

	@Override
	public TileEntity func_72274_a(World var1){
		// Returns a new tile entity on every call; none is shared between blocks.
		return new TileEntityArcaneEmpowermentTable();
	}
}
