/*
 * Picks a target for the owning entity from living entities in a box around it. Candidates are
 * ordered by their registered priority and then by distance using
 * EntityAINearestTargetAdvancedSorter. func_75296_a filters each candidate through liveness,
 * sight, player, exclusion and registered-type checks. func_75250_a searches only when the owner
 * has no target or its target has field_70128_L set, and it stores the first candidate that
 * passes. func_75249_e checks that candidate again with field_75297_f before handing it to
 * func_70624_b.
 */
package welrevio.arsmagica.entities.ai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAITarget;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAINearestTargetAdvanced extends EntityAITarget
{
	/**
	 * Maps Target keys to Integer priorities. Target has no equals or hashCode, so registering the
	 * same class and type twice creates two entries, and removeTargetType removes one per call.
	 */
	private HashMap targetsWithPriority = new HashMap();
	/**
	 * Compared by exact class in func_75296_a, so subclasses of an excluded class are not
	 * excluded.
	 */
	private ArrayList exclusions = new ArrayList();
	
    /** The target of this entity */
	EntityLiving targetEntity;
    
    /** The class of target that is looked for */
    Class targetClass = EntityLiving.class;

    /** Instance of EntityAINearestTargetAdvancedSorter. */
    private EntityAINearestTargetAdvancedSorter targetSorter;
    
    int targetChance;
    
    boolean ignoreSneakingPlayers;


	public EntityAINearestTargetAdvanced(EntityLiving entity, float targetDistance, int targetChance, boolean needsLineOfSight, boolean checkSight) 
	{
		super(entity, targetDistance, needsLineOfSight, checkSight);
		field_75300_e = targetDistance;
		this.targetChance = targetChance;
        this.targetSorter = new EntityAINearestTargetAdvancedSorter(this, entity);
        this.ignoreSneakingPlayers = false;
        this.func_75248_a(1);
	}

	public void addTargetWithPriority(Class targetClass, TargetTypes type, int priority)
	{
		targetsWithPriority.put(new Target(targetClass, type), priority);
	}
	
	public void setIgnoreSneakingPlayers(boolean ignore)
	{
		ignoreSneakingPlayers = ignore;
	}
	
	public void removeTargetType(Class targetClass, TargetTypes type)
	{
		Iterator iter = targetsWithPriority.keySet().iterator();
		while(iter.hasNext())
		{
			Target t = (Target)iter.next();
			if(t.targetClass == targetClass && t.targetType == type)
			{
				iter.remove();
				break;
			}
		}
	}
	
	public void removeExclusion(Class clazz)
	{
		exclusions.remove(clazz);
	}
	
	public void addExclusion(Class clazz)
	{
		exclusions.add(clazz);
	}
	
	/**
	 * Returns the priority of the first key whose class matches exactly, in HashMap order. It
	 * returns -1 otherwise, e.g. for a subclass of a registered class, even though func_75296_a
	 * accepts such a subclass.
	 */
	public int getTargetPriority(Class clazz)
	{
		Set<Target> keys = targetsWithPriority.keySet();
		for(Target t : keys)
		{
			if(t.getTargetClass() == clazz)
			{
				return (Integer) targetsWithPriority.get(t);
			}
		}
		return -1;
	}
	
    protected boolean func_75296_a(EntityLiving ent, boolean lineOfSight)
    {
    	if(ent == this.field_75299_d || !ent.func_70089_S())
    	{
    		return false;
    	}
    	
    	if(lineOfSight && !this.field_75299_d.func_70635_at().func_75522_a(ent))
    	{
    		return false;
    	}
    	
    	if(ent instanceof EntityPlayer)
    	{
        	if(((EntityPlayer)ent).field_71075_bZ.field_75098_d)
        	{
        		return false;
        	}
        	
        	if(((EntityPlayer)ent).func_70093_af() && this.ignoreSneakingPlayers)
        	{
        		return false;
        	}
    	}
    	
    	for(Class clazz : (ArrayList<Class>)exclusions)
    	{
    		if(ent.getClass() == clazz)
    		{
    			return false;
    		}
    	}
    	Target target = null;
    	
    	Class entClass = ent.getClass();
    	
    	for(Target t : (Set<Target>)targetsWithPriority.keySet())
    	{
    		// Matches in both directions: a registered superclass accepts subclasses, and a
    		// registered subclass accepts an entity of its superclass; the first match in HashMap
    		// order decides the type.
    		if(entClass.isAssignableFrom(t.getTargetClass()) || t.getTargetClass().isAssignableFrom(entClass))
    		{
    			target = t;
    			break;
    		}
    	}
    	
    	if(target == null)
    	{
    		return false;
    	}
    	else if(target.getTargetType() == TargetTypes.HEALING)
    	{
    		// A HEALING type is accepted only when func_70630_aN is below half of func_70667_aM,
    		// e.g. 9 against 20/2 = 10.
    		if(ent.func_70630_aN() < ent.func_70667_aM()/2)
    		{
    			return true;
    		}
    		else
    		{
    			return false;
    		}
    	}
    	else if(this.field_75299_d != null && this.field_75299_d.func_70661_as() != null && ent != null)
        {
            // Other types are accepted only if the navigator's func_75497_a succeeds at the
            // owner's func_70689_ay speed.
            return this.field_75299_d.func_70661_as().func_75497_a(ent, field_75299_d.func_70689_ay());
        }
        else
        {
            return false;
        }
    }

    public boolean func_75250_a()
    {
        if(field_75299_d.func_70638_az()!=null)
        {
            // A current target without field_70128_L blocks a new search; one that has the flag is
            // cleared with func_70624_b(null).
            if (!field_75299_d.func_70638_az().field_70128_L)
            {
                return false;
            }
            else
            {
                field_75299_d.func_70624_b(null);
            }
        }

        // The box grows by field_75300_e horizontally and 4 vertically; targetClass is
        // EntityLiving, so the cast below holds.
        List targets = this.field_75299_d.field_70170_p.func_72872_a(this.targetClass, this.field_75299_d.field_70121_D.func_72314_b((double)field_75300_e, 4.0D, (double)field_75300_e));

        // After sorting, the first candidate that passes has the lowest priority number, nearest
        // first among equal priorities.
        Collections.sort(targets, this.targetSorter);
        
        Iterator iter = targets.iterator();

        while (iter.hasNext())
        {
            Entity entity = (Entity)iter.next();
            EntityLiving candidate = (EntityLiving)entity;
            
            // Sight is not required here; func_75249_e applies it through field_75297_f.
            if (this.func_75296_a(candidate, false))
            {
            	targetEntity = candidate;
                return true;
            }
        }
        return false;
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    public void func_75249_e()
    {
    	// On failure the stored target is dropped and the superclass start is skipped.
    	if (!this.func_75296_a(this.targetEntity, this.field_75297_f))
    	{
    		targetEntity = null;
    		return;
    	}
    	field_75299_d.func_70624_b(targetEntity);
        super.func_75249_e();
    }
    
    private class Target
    {
    	private Class targetClass;
    	private TargetTypes targetType;
    	
    	public Target(Class clazz, TargetTypes type)
    	{
    		this.targetClass = clazz;
    		this.targetType = type;
    	}
    	
    	public Class getTargetClass()
    	{
    		return targetClass;
    	}
    	
    	public TargetTypes getTargetType()
    	{
    		return targetType;
    	}
    }
}
