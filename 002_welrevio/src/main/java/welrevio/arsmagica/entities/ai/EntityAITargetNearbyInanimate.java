/*
 * Picks a nearby entity whose exact class is one of the given types and that the owner can path
 * to, and stores it as the inanimate target in the owner's extended properties from AMCore.proxy.
 * func_75250_a allows a start only while both func_70638_az and that stored target are null.
 * func_75249_e searches and stores, func_75253_b keeps the stored target while it lies within
 * range and, if required, stays in sight, and func_75251_c clears it.
 */
package welrevio.arsmagica.entities.ai;

import java.util.List;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAITarget;
import net.minecraft.pathfinding.PathEntity;

public class EntityAITargetNearbyInanimate extends EntityAITarget 
{	
	/**
	 * Written by func_75249_e and cleared by func_75251_c; func_75253_b reads the stored copy in
	 * extended properties instead.
	 */
	private Entity target;

	/** Number of ticks the current target has been out of sight. **/
	private int timeSinceLastSight;
	private Class[] targetTypes;

	public EntityAITargetNearbyInanimate(EntityLiving taskOwner, float targetDistance, boolean needsLineofSight, Class ... classes)
	{
		super(taskOwner, targetDistance, needsLineofSight);
		targetTypes = classes;
	}
	
	@Override
	public boolean func_75250_a()
	{
		return field_75299_d.func_70638_az() == null && AMCore.proxy.ExtendedPropertiesFor(field_75299_d).GetInanimateTarget() == null;
	}

	@Override
	public boolean func_75253_b()
	{
		Entity inanimateTarget = AMCore.proxy.ExtendedPropertiesFor(field_75299_d).GetInanimateTarget();
		
		if (field_75299_d.func_70638_az() != null || inanimateTarget == null ||
			inanimateTarget.field_70128_L)
		{
			return false;
		}
		else if (field_75299_d.func_70068_e(inanimateTarget) > this.field_75300_e * this.field_75300_e)
		{
			return false;
		}
		else
		{
			if(this.field_75297_f)
			{
				if (this.field_75299_d.func_70635_at().func_75522_a(inanimateTarget))
				{
					this.timeSinceLastSight = 0;
				}
				else if (++this.timeSinceLastSight > 60)
				{
					return false;
				}
			}
			return true;
		}
	}

	public void func_75251_c() {
		AMCore.proxy.ExtendedPropertiesFor(field_75299_d).SetInanimateTarget(null);
		target = null;
	}
	
	protected boolean isSuitableTarget(Entity target)
	{
		if(target.field_70128_L) return false;
		for(Class c : targetTypes)
		{
			// Exact class equality, so subclasses of a listed type are rejected.
			if(target.getClass() == c)
			{
				return true;
			}
		}
		return false;
	}

	public void func_75249_e() {
		for(Class c : targetTypes)
		{
			// One query per listed class, using the owner's box grown by field_75300_e on every
			// axis; box corners lie beyond that range, so func_75253_b's distance check can still
			// drop a found target.
			List potentialTargets = this.field_75299_d.field_70170_p.func_72872_a(c, this.field_75299_d.field_70121_D.func_72314_b(field_75300_e, field_75300_e, field_75300_e));
			for(Object o : potentialTargets)
			{
				Entity e = (Entity)o;
				if(isSuitableTarget(e)){
					PathEntity path = field_75299_d.func_70661_as().func_75488_a(e.field_70165_t, e.field_70163_u, e.field_70161_v);
					// Entities with no path from the owner's navigator are skipped.
					if(path != null)
					{
						target = e;
						break;
					}
				}
				if(target != null) break;
			}
		}
		// When nothing qualifies, the stored target is left unchanged.
		if(target != null)
		{
			AMCore.proxy.ExtendedPropertiesFor(this.field_75299_d).SetInanimateTarget(target);
		}
		super.func_75249_e();
	}
}
