/*
 * Block whose TileEntityManaBattery holds a charge and a power type, and whose item form carries
 * both. Breaking it (func_71852_a) spawns a stack whose tag holds the charge and the power type
 * ordinal and whose damage follows the charge percentage. quantityDropped returns 0, so no other
 * drop appears. Placing such a stack (func_71860_a) writes the tag values back into the new tile
 * entity. Using the block first lets HandleSenseEnergyScroll claim the use; otherwise it shows the
 * charge percentage.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Random;

import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.blocks.tileentities.TileEntityManaBattery;
import welrevio.arsmagica.entities.EntityDummyCaster;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockManaBattery extends PoweredBlock {

	public BlockManaBattery(int par1) {
		super(par1, Material.field_76243_f);
		func_71848_c(2.0f);
		func_71894_b(2.0f);
	}
	
	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int par6, float par7, float par8, float par9) {
		
		
		if (HandleSenseEnergyScroll(world, player, x, y, z)){
			return true;
		}
		
		// The charge message is only sent when world.field_72995_K is true; the method returns
		// true either way.
		if (world.field_72995_K){
			TileEntityManaBattery te = getTileEntity(world, x, y, z);
			if (te != null){
				// With a charge of 250 and a capacity of 1000 the number shown is 25.00.
				player.func_71035_c(String.format("Charge Level: %.2f %%%%", (te.getCharge() / te.getCapacity()) * 100));				
			}
		}
		
		return true;
	}

	@Override
	public TileEntity func_72274_a(World var1) {
		return new TileEntityManaBattery();
	}

	/**
	 * Returns null when the position holds no tile entity or one of another type.
	 */
	private TileEntityManaBattery getTileEntity(World worldObj, int xi, int yi, int zi) {
		TileEntity te = worldObj.func_72796_p(xi, yi, zi);
		if (te != null && te instanceof TileEntityManaBattery){
			return (TileEntityManaBattery)te;
		}
		return null;
	}

	/**
	 * Zero, so a plain drop does not duplicate the charged stack that func_71852_a spawns.
	 */
	@Override
	public int quantityDropped(int par1, int par2, Random par3Random) {
		return 0;
	}

	@Override
	public void func_71860_a(World par1World, int par2, int par3, int par4, EntityLiving par5EntityLiving, ItemStack stack) {
		if (stack != null){
			TileEntityManaBattery te = getTileEntity(par1World, par2, par3, par4);
			// Nothing is restored from a stack without a tag; a tagged stack without a power type
			// key gets NEUTRAL.
			if (stack.field_77990_d != null){
				if (stack.field_77990_d.func_74764_b("mana_battery_charge")){
					te.setCharge(stack.field_77990_d.func_74760_g("mana_battery_charge"));
				}
				if (stack.field_77990_d.func_74764_b("mana_battery_powertype")){
					// The power type is stored as an enum ordinal, so it must index
					// PowerTypes.values(), and reordering PowerTypes changes what saved stacks
					// load as.
					te.setPowerType(PowerTypes.values()[stack.field_77990_d.func_74762_e("mana_battery_powertype")], false);
				} else {
					te.setPowerType(PowerTypes.NEUTRAL, false);
				}
			}
		}
		
		super.func_71860_a(par1World, par2, par3, par4, par5EntityLiving, stack);
	}
	
	@Override
	public void func_71852_a(World par1World, int par2, int par3, int par4, int par5, int par6) {
		TileEntityManaBattery te = getTileEntity(par1World, par2, par3, par4);
		Random r = new Random();
		if (te != null){
			// Each offset lies in [0.1, 0.9), so the item appears inside the block's cell.
			float f = r.nextFloat() * 0.8F + 0.1F;
            float f1 = r.nextFloat() * 0.8F + 0.1F;
            float f2 = r.nextFloat() * 0.8F + 0.1F;
            
            // The charge percentage is truncated to an int, so 37.9 percent gives 37; an empty
            // battery gives 0, which is raised to 1.
            int dmg = (int)((te.getCharge() / te.getCapacity()) * 100);
            if (dmg == 0) dmg = 1;
            
            ItemStack stack = new ItemStack(this);
            // The value passed is func_77958_k() minus that percentage, so a fuller battery gets a
            // smaller value.
            stack.func_77972_a(stack.func_77958_k() - dmg, new EntityDummyCaster(par1World));
            // These keys match the ones func_71860_a reads when the stack is placed again.
            stack.field_77990_d = new NBTTagCompound();
            stack.field_77990_d.func_74776_a("mana_battery_charge", te.getCharge());
            stack.field_77990_d.func_74768_a("mana_battery_powertype", te.getPowerType().ordinal());

            EntityItem entityitem = new EntityItem(par1World, par2 + f, par3 + f1, par4 + f2, stack);
            
            float f3 = 0.05F;
            // Each velocity component is Gaussian noise scaled by 0.05; the second one gets an
            // extra 0.2.
            entityitem.field_70159_w = (float)r.nextGaussian() * f3;
            entityitem.field_70181_x = (float)r.nextGaussian() * f3 + 0.2F;
            entityitem.field_70179_y = (float)r.nextGaussian() * f3;
          
            par1World.func_72838_d(entityitem);
            
		}
		super.func_71852_a(par1World, par2, par3, par4, par5, par6);
	}
	
	@SideOnly(Side.CLIENT)
	/**
     * returns a list of blocks with the same ID, but different meta (eg: wood returns 4 blocks)
     */
	@Override
	public void func_71879_a( int par1, CreativeTabs par2CreativeTabs, List par3List) {
		ItemStack stack = new ItemStack(this);
		stack.field_77990_d = new NBTTagCompound();
		// The charge is set to the capacity of a fresh TileEntityManaBattery, so placing this
		// stack gives a battery at capacity.
		stack.field_77990_d.func_74776_a("mana_battery_charge", new TileEntityManaBattery().getCapacity());
		par3List.add(stack);
    }
	
	
	
}
