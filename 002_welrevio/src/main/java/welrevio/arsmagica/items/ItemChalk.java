/*
 * A chalk item places its configured block on top of the clicked block's upper face and uses up
 * durability for each placement. It is drawn as a white base layer plus a second layer tinted with
 * its own colour. Placement happens only when field_72995_K is false and canBeUsed finds clear
 * space.
 */
package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class ItemChalk extends ArsMagicaItem {

	
	public ItemChalk(int par1, Block block, int c) {
		super(par1);
		func_77656_e(1);
		blockToSet = block;
		color = c;
	}
	
	private Block blockToSet;
	private Icon[] icons;

	private int color;


	
	@SideOnly(Side.CLIENT)
	@Override
	public boolean func_77623_v()
	{
	    return true;
	}

	/**
	 * The two passes pair with the two icons and with func_82790_a: pass 0 draws the base untinted
	 * (0xFFFFFF), and pass 1 draws the colour layer tinted with color.
	 */
	@Override
	public int getRenderPasses(int metadata)
    {
        return 2;
    }
	
	private String[] textureFiles = { "chalk_base", "chalk_color" };
    @SideOnly(Side.CLIENT)
	@Override
    public void func_94581_a(IconRegister par1IconRegister)
    {
    	icons = new Icon[textureFiles.length];
    	
    	for (int i = 0; i < textureFiles.length; i++)
           	icons[i] = AMCore.RegisterTexture(textureFiles[i], par1IconRegister);
    }
	
    @Override
    @SideOnly(Side.CLIENT)
    public Icon func_77618_c(int par1, int pass)
    {
    	if (pass == 0)
    	{
    		return icons[0];
    	}
    	else
    	{
    		return icons[1];
    	}
    }

    @SideOnly(Side.CLIENT)
	@Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        if (pass == 0)
        {
            return 0xFFFFFF;
        }
        return color;
    }
    
    /**
     * Only a click on face 1 counts. The block goes at y + 1 and the stack takes 2 damage, against
     * the max damage of 1 set in the constructor. False is returned in every case.
     */
    public boolean onItemUseFirst(ItemStack item, EntityPlayer player, World world, int x, int y, int z, int side, float par8, float par9, float par10)
    {
        if (world.field_72995_K)
        {
        	return false;
        }
        else if (side != 1 || !this.canBeUsed(world, x, y + 1, z)) return false;
        else
        {
        	world.func_94575_c(x, y + 1, z, blockToSet.field_71990_ca);
            item.func_77972_a(2, player);
        }
    	return false;
    }
    
    public boolean canBeUsed(World world, int x, int y, int z)
    {
    	// Refuses when the clicked block, y - 1 from the given position, is itself the chalk
    	// block, so chalk is not placed on chalk.
    	if (world.func_72798_a(x, y -1,z) == blockToSet.field_71990_ca) return false;
    	// Then every position in a 3 by 2 by 3 box must pass func_72799_c: x and z run from -1 to
    	// +1 and y from y to y + 1. That is 18 checks, and any failure rejects.
    	for (int i = -1; i < 2; i++)
    	{
    		for (int j = 0; j < 2; j++)
    		{
    			for(int k = -1; k < 2; k++)
    			{
    				if (!world.func_72799_c(x + i, y + j, z + k))
    				{
    					return false;
    				}
    			}
    		}
    	}
    	return true;
    }
}
