/*
 * Orders entities for EntityAINearestTargetAdvanced by ascending getTargetPriority of each
 * entity's class, then by squared distance (func_70068_e) from theEntity, so lower priority
 * numbers and nearer entities come first.
 */
package welrevio.arsmagica.entities.ai;

import java.util.Comparator;

import net.minecraft.entity.Entity;

public class EntityAINearestTargetAdvancedSorter implements Comparator
{
    /**
     * The entity that this sorter will use to find distances.
     */
    private Entity theEntity;
    
	final EntityAINearestTargetAdvanced parent;

    public EntityAINearestTargetAdvancedSorter(EntityAINearestTargetAdvanced aiTask, Entity entity)
    {
        this.parent = aiTask;
        this.theEntity = entity;
    }

    public int compareDistanceSq(Entity entity1, Entity entity2)
    {
        double dist1 = this.theEntity.func_70068_e(entity1);
        double dist2 = this.theEntity.func_70068_e(entity2);
        // Equal distances give 0; Collections.sort is stable, so such entities keep their input
        // order.
        return dist1 < dist2 ? -1 : (dist1 > dist2 ? 1 : 0);
    }
    
    public int comparePriority(Entity e1, Entity e2)
    {
    	int p1 = this.parent.getTargetPriority(e1.getClass());
    	int p2 = this.parent.getTargetPriority(e2.getClass());
    	
    	// A class with no exact registered match gets -1 and so sorts ahead of any registered
    	// priority of 0 or more.
    	return p1 < p2 ? -1 : (p1 > p2 ? 1 : 0);
    }
    
	@Override
	public int compare(Object obj1, Object obj2)
	{
		int priorityComparison = this.comparePriority((Entity)obj1, (Entity)obj2);
		if(priorityComparison == 0) 
		{
			return this.compareDistanceSq((Entity)obj1, (Entity)obj2);
		}
		else
		{
			return priorityComparison;
		}
	}
}
