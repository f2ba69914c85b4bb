/*
 * Steers an EntitySummonedCreature to the nearest item, inside its box grown by 16, 4 and 16,
 * whose stack fits its inventory. It adds the stack to the inventory once the distance is 2 or
 * less. func_75253_b returns false, so each start runs a single step in func_75249_e.
 * currentTarget persists between starts, so the creature keeps heading for one item until it is
 * taken, has field_70128_L set, or lies 20 or more away.
 */
package welrevio.arsmagica.entities.ai;

import java.util.List;

import welrevio.arsmagica.entities.EntitySummonedCreature;

import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.src.ModLoader;
import net.minecraft.world.World;

public class EntityAIPickUpItems extends EntityAIBase 
{
	private EntitySummonedCreature entityHost;
	private EntityItem currentTarget;
	private World world;
	
	public EntityAIPickUpItems(EntitySummonedCreature host) 
	{
		entityHost = host;
		currentTarget = null;
		world = host.field_70170_p;
	}

	@Override
	public boolean func_75250_a() 
	{
		// With no item chosen it returns true so a scan can run; otherwise it runs only while the
		// chosen stack still fits.
		if(currentTarget == null) return true;
		return entityHost.inventory.HasRoomForItem(currentTarget.func_92059_d());
	}	
	
	public boolean func_75253_b()
	{
		return false;
	}

	@Override
	public void func_75249_e()
	{
		double distanceToCurrentItem = 0D;
		if(currentTarget == null)
		{
			if(!entityHost.field_70122_E)//not on the ground, cancel pathing
			{
				if(!entityHost.func_70661_as().func_75500_f())
				{
					entityHost.func_70661_as().func_75499_g();
				}
				return;
			}
			List nearbyItems = GetNearbyItems();
			// Nearest-item search; the strict > keeps the earlier item on equal distances.
			for(EntityItem item:(List<EntityItem>)nearbyItems)
			{
				if(!entityHost.inventory.HasRoomForItem(item.func_92059_d())) continue;
				if(currentTarget == null)
				{
					currentTarget = item;
					distanceToCurrentItem = entityHost.func_70032_d(currentTarget);
				}
				else
				{
					double distanceToNewItem = entityHost.func_70032_d(item);
					if(distanceToCurrentItem > distanceToNewItem)
					{
						distanceToCurrentItem = distanceToNewItem;
						currentTarget = item;
					}
				}
			}
		}
		else 
		{
			if(currentTarget.field_70128_L)
			{
				currentTarget = null;
				return;
			}
			if(!entityHost.inventory.HasRoomForItem(currentTarget.func_92059_d()))
			{
				// Keeps currentTarget, so func_75250_a returns false until the inventory has room
				// again.
				return;
			}
			distanceToCurrentItem = entityHost.func_70032_d(currentTarget);
		}
		
		if(currentTarget == null) return;
		
		if(distanceToCurrentItem <= 2)//close enough to pick up!
		{
			if(entityHost.inventory.addItemStackToInventory(currentTarget.func_92059_d()))
			{
				// The item entity is removed only when its stack's field_77994_a is 0 or less
				// after the add; otherwise currentTarget is kept for the next start.
				if(currentTarget.func_92059_d().field_77994_a <= 0)
				{
					currentTarget.func_70106_y();
					currentTarget = null;
				}
			}
		}
		else if(distanceToCurrentItem >= 20)//too far away, give up.
		{
			currentTarget = null;
		}
		else //pathfind towards this item
		{
			entityHost.func_70661_as().func_75492_a(currentTarget.field_70165_t, currentTarget.field_70163_u, currentTarget.field_70161_v, entityHost.func_70689_ay());
		}
	}
	
	private List GetNearbyItems()
	{
		// The world is read again from the host on each scan.
		world = entityHost.field_70170_p;
		List items = world.func_72872_a(EntityItem.class, entityHost.field_70121_D.func_72314_b(16D, 4D, 16D));
		return items;
	}
}
