/*
 * Occasionally sends a living entity to nearby blocks handled as BlockSapling, BlockMushroom,
 * BlockStem or BlockCrops and makes each grow by calling that block's own growth method. On the
 * server, an empty cache triggers a scan of the box around the host; later updates take the head
 * of the cache, drop it if its block no longer matches, path to it, and grow it once within 2
 * blocks. The task stays active while a target is held, and otherwise starts on a random roll.
 */
package welrevio.arsmagica.entities.ai;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockMushroom;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockStem;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.world.World;

public class EntityAIGrowNearbyPlants extends EntityAIBase
{
    private EntityLiving entityHost;
    private CoordStore currentTarget;
    private Random rand;
    private World world;

    /**
     * Queue of CoordStore positions found by CheckNearbyBlocksForGrowable; whenever currentTarget
     * is set it is the element at index 0, so each removal takes index 0.
     */
    private List cachedBlocksToGrow = new ArrayList();
    
    private class CoordStore
    {
    	public int x;
    	public int y;
    	public int z;

    	public CoordStore(int i, int j, int k)
    	{
    		x = i;
    		y = j;
    		z = k;
    	}
    }
    
    public EntityAIGrowNearbyPlants(EntityLiving entityHost, World world)
    {
        this.entityHost = entityHost;
        this.currentTarget = null;
        rand = new Random();
        this.world = world;
    }

    /**
     * The six block IDs accepted by BlockIsGrowable; Grow has a branch for each of them.
     */
    private static final int[] validBlockIDs = new int[] {Block.field_71987_y.field_71990_ca, Block.field_72109_af.field_71990_ca, Block.field_72103_ag.field_71990_ca, Block.field_71999_bt.field_71990_ca, Block.field_71996_bs.field_71990_ca, Block.field_72058_az.field_71990_ca};
    
    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a()
    {
    	// With no target, nextInt(1000) < 5 gives a 5 in 1000 chance per check of starting.
    	return currentTarget != null || this.rand.nextInt(1000) < 5;
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
    	return func_75250_a();
    }

    /**
     * Updates the task
     */
    public void func_75246_d()
    {
    	// Scanning and growing happen only when field_72995_K is false.
    	if (world.field_72995_K)
    		return;
    	
    	if (currentTarget == null)
    	{
    		if (cachedBlocksToGrow.size() == 0)
    		{
    			// Filling the cache uses up this update; the first entry is taken on the next one.
    			this.CheckNearbyBlocksForGrowable();
    			return;
    		}
    		currentTarget = (CoordStore)cachedBlocksToGrow.get(0);
    	}

    	// The block may have changed since the scan, so the entry is checked again before walking
    	// to it.
    	if (!BlockIsGrowable(currentTarget.x, currentTarget.y, currentTarget.z))
    	{
    		cachedBlocksToGrow.remove(0);
    		currentTarget = null;
    		return;
    	}

    	double distanceToTarget = this.entityHost.func_70011_f(currentTarget.x, currentTarget.y, currentTarget.z);
    	if (distanceToTarget < 2)
    	{
    		Grow(world, currentTarget.x, currentTarget.y, currentTarget.z);
    		cachedBlocksToGrow.remove(0);
    		currentTarget = null;
    		return;
    	}
    	else
    	{
    		// If no path can be set the entry is dropped so the next one is tried.
    		if (!this.entityHost.func_70661_as().func_75492_a(currentTarget.x, currentTarget.y, currentTarget.z, this.entityHost.func_70689_ay()))
    		{
    			cachedBlocksToGrow.remove(0);
    			currentTarget = null;
    		}
    	}
    }

	private boolean Grow(World world, int x, int y, int z)
	{
		int blockID = world.func_72798_a(x, y, z);
		if (blockID == Block.field_71987_y.field_71990_ca)
		{
			if (!world.field_72995_K)
				((BlockSapling)Block.field_71987_y).func_72269_c(world, x, y, z, world.field_73012_v);
			return true;
		}
		if (blockID == Block.field_72109_af.field_71990_ca || blockID == Block.field_72103_ag.field_71990_ca)
		{
			if (!world.field_72995_K)
				((BlockMushroom)Block.field_71973_m[blockID]).func_72271_c(world, x, y, z, world.field_73012_v);
			return true;
		}
		if (blockID == Block.field_71999_bt.field_71990_ca || blockID == Block.field_71996_bs.field_71990_ca)
		{
			if (!world.field_72995_K)
				((BlockStem)Block.field_71973_m[blockID]).func_72264_l(world, x, y, z);
			return true;
		}
		if (blockID == Block.field_72058_az.field_71990_ca)
		{
			if (!world.field_72995_K)
				((BlockCrops)Block.field_72058_az).func_72272_c_(world, x, y, z);
			return true;
		}
		return false;
	}
    
	private void CheckNearbyBlocksForGrowable()
	{
		int xzradius = 16;
		int yradius = 4;

		// Scans 33 × 9 × 33 = 9801 positions around the host's position cast to int, which
		// truncates toward zero, adding each match to the end of the list.
		for (int i = -xzradius; i <= xzradius; ++i)
		{
			for (int j = -yradius; j <= yradius; ++j)
			{
				for (int k = -xzradius; k <= xzradius; ++k)
				{
					if (BlockIsGrowable((int) this.entityHost.field_70165_t + i,
							(int) this.entityHost.field_70163_u + j,
							(int) this.entityHost.field_70161_v + k))
						cachedBlocksToGrow.add(new CoordStore((int) this.entityHost.field_70165_t + i,
								(int) this.entityHost.field_70163_u + j,
								(int) this.entityHost.field_70161_v + k));
				}
			}
		}
	}

	private boolean BlockIsGrowable(int x, int y, int z)
	{
		int blockID = world.func_72798_a(x, y, z);
		
		
		for (int i : validBlockIDs)
		{
			if (i == blockID)
				return true;
		}
		
		return false;
	}
}
