/*
 * Cactus variant whose func_71863_a does nothing. Its func_71847_b runs the cactus logic and then,
 * when field_72995_K is false, calls func_94575_c with 0 at its own coordinates. func_71922_a and
 * func_71885_a both return 0 for every input.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.BlockCactus;
import net.minecraft.world.World;

public class BlockThorns extends BlockCactus {
	public BlockThorns(int par1){
		super(par1);		
		func_71907_b(true);
	}
	
	@Override
	public void func_71863_a(World par1World, int par2, int par3, int par4, int par5) {}
	
	@Override
	public void func_71847_b(World par1World, int par2, int par3, int par4, Random par5Random) {
		super.func_71847_b(par1World, par2, par3, par4, par5Random);
		
		if (!par1World.field_72995_K){
			par1World.func_94575_c(par2, par3, par4, 0);
    	}
	}
	
	 @SideOnly(Side.CLIENT)
	    public int func_71922_a(World par1World, int par2, int par3, int par4)
	    {
	        return 0;
	    }

	    public int func_71885_a(int par1, Random par2Random, int par3)
	    {
	        return 0;
	    }
	
}
