/*
 * Moves a summoned fire elemental to an item entity held as its inanimate target in AMCore.proxy's
 * extended properties and, after 30 updates beside it, spawns the furnace result of its stack.
 * While cooking, data watcher slot 19 holds the item's field_70157_k; it returns to 0 when cooking
 * ends.
 */
package welrevio.arsmagica.entities.ai;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.entities.EntitySummonedFireElemental;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;

public class EntityAICookNearbyFood extends EntityAIBase
{
    private EntitySummonedFireElemental entityHost;
    /**
     * Not cleared by func_75251_c, so a count left from an earlier target carries into the next.
     */
    private int timeSpentCooking;

    public EntityAICookNearbyFood(EntitySummonedFireElemental entityHost)
    {
        this.entityHost = entityHost;
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a()
    {
		return AMCore.proxy.ExtendedPropertiesFor(entityHost).GetInanimateTarget() != null && !AMCore.proxy.ExtendedPropertiesFor(entityHost).GetInanimateTarget().field_70128_L;
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
    	// Unlike the start check, continuing also needs func_70638_az to return non-null.
    	return AMCore.proxy.ExtendedPropertiesFor(entityHost).GetInanimateTarget() != null && entityHost.func_70638_az() != null && !AMCore.proxy.ExtendedPropertiesFor(entityHost).GetInanimateTarget().field_70128_L;
    }

    /**
     * Resets the task
     */
    @Override
    public void func_75251_c()
    {
        super.func_75251_c();
    }

    /**
     * Updates the task
     */
    public void func_75246_d()
    {
        Entity inanimate = AMCore.proxy.ExtendedPropertiesFor(entityHost).GetInanimateTarget();
        double distance = this.entityHost.func_70068_e(inanimate);
        // Above the 9.0 threshold from func_70068_e the host paths to the item; at or below it the
        // host stops and cooks.
        if (distance > 9.0)
        {
                entityHost.func_70661_as().func_75492_a(inanimate.field_70165_t, inanimate.field_70163_u, inanimate.field_70161_v, this.entityHost.func_70689_ay());
        }
        else
        {
        	entityHost.func_70661_as().func_75499_g();
        	entityHost.func_70671_ap().func_75651_a(inanimate, 30.0F, 30.0F);
        	
        	if (timeSpentCooking < 30)
        	{
        		timeSpentCooking++;
        		if (entityHost.func_70096_w().func_75679_c(19) != inanimate.field_70157_k)
        			entityHost.func_70096_w().func_75692_b(19, inanimate.field_70157_k);
        	}
        	else
        	{
    			// The target is treated as an EntityItem; with no furnace recipe the result is
    			// null, so the target is cleared and the item left as it is.
    			ItemStack smelted = FurnaceRecipes.func_77602_a().getSmeltingResult(((EntityItem)inanimate).func_92059_d());
        		timeSpentCooking = 0;
				AMCore.proxy.ExtendedPropertiesFor(entityHost).SetInanimateTarget(null);
	        	entityHost.func_70096_w().func_75692_b(19, 0);
	        	
	            if (smelted != null)
	            {
	                // Copies the whole result stack into a new stack.
	                EntityItem item = new EntityItem(inanimate.field_70170_p, inanimate.field_70165_t, inanimate.field_70163_u, inanimate.field_70161_v, smelted.func_77946_l());
	                entityHost.field_70170_p.func_72838_d(item);
	                // Edits a copy and writes it back: 3 items become 2 and are set back, while 1
	                // becomes 0 and the entity is removed.
	                ItemStack remaining = ((EntityItem)inanimate).func_92059_d().func_77946_l();
	                remaining.field_77994_a--;
	                if (remaining.field_77994_a > 0)
	                	((EntityItem)inanimate).func_92058_a(remaining);
	                else
	                	inanimate.func_70106_y();
	            }
        	}
        }
    }
}
