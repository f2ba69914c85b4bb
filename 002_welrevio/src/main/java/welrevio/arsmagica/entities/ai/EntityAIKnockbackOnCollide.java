/*
 * Moves a mob toward the entity returned by its func_70638_az and, once within twice its
 * field_70130_N, pushes that entity away horizontally and upward, at most once per 20 ticks.
 * func_75250_a stores the candidate in entityTarget and asks the navigator for a path.
 * func_75249_e starts that path. func_75246_d re-paths every 4 to 10 ticks and applies the push.
 * func_75251_c clears entityTarget and calls func_75499_g. The later calls read entityTarget and
 * field_75438_g, so they depend on func_75250_a having set them first.
 */
package welrevio.arsmagica.entities.ai;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.pathfinding.PathEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityAIKnockbackOnCollide extends EntityAIBase
{
	

	World worldObj;
    EntityLiving attacker;
    EntityLiving entityTarget;
    
    /**
     * Cooldown for the push: lowered by one on each func_75246_d call and set to 20 after a push.
     */
    int attackTick = 0;
    
    /**
     * The speed with which the mob will approach the target
     */
    float field_75440_e;

    /**
     * Whether the mob keeps chasing its target without needing to see it.
     */
    boolean field_75437_f;

    PathEntity field_75438_g;
    /**
     * When non-null, only targets of this class or a subclass are taken; the three-argument
     * constructor leaves it null, so any class is accepted.
     */
    Class classTarget;

    /** Ticks until the path to the target is refreshed */
    private int field_75445_i;
    
    private int attackStrength;

    public EntityAIKnockbackOnCollide(EntityLiving entity, Class targetClass, float speed, int attackStrength, boolean longMemory)
    {
        this(entity, speed, longMemory);
        this.classTarget = targetClass;
        this.attackStrength = attackStrength;
    }

    public EntityAIKnockbackOnCollide(EntityLiving entity, float speed, boolean longMemory)
    {
        this.attacker = entity;
        this.worldObj = entity.field_70170_p;
        field_75440_e = speed;
        field_75437_f = longMemory;
    }

    public boolean func_75250_a()
    {
    	EntityLiving target = this.attacker.func_70638_az();
        
        if (target == null)
        {
            return false;
        }
        else if (classTarget != null && !classTarget.isAssignableFrom(target.getClass()))
        {
            return false;
        }
        else
        {
        	entityTarget = target;
            field_75438_g = this.attacker.func_70661_as().func_75494_a(entityTarget);
            // A null path makes the task decline, so a target the navigator cannot path to is not
            // chased.
            return field_75438_g != null;
        }
    }

    public boolean func_75253_b()
    {
        EntityLiving target = this.attacker.func_70638_az();
        if (target == null)
        {
            return false;
        }
        // Liveness is checked on the stored entityTarget; the fresh lookup above only guards
        // against null.
        if (!entityTarget.func_70089_S())
        {
            return false;
        }
        if (!field_75437_f)
        {
            return !this.attacker.func_70661_as().func_75500_f();
        }
        // With long memory, continuing depends on func_70649_d at the target's floored block
        // coordinates, e.g. x = -2.3 becomes -3.
        return this.attacker.func_70649_d(MathHelper.func_76128_c(entityTarget.field_70165_t), MathHelper.func_76128_c(entityTarget.field_70163_u), MathHelper.func_76128_c(entityTarget.field_70161_v));
    }

    public void func_75249_e()
    {
        this.attacker.func_70661_as().func_75484_a(field_75438_g, field_75440_e);
        // Zeroing the counter makes the first tick re-path at once, since --0 gives -1, which is
        // <= 0.
        field_75445_i = 0;
    }

    public void func_75251_c()
    {
    	entityTarget = null;
        this.attacker.func_70661_as().func_75499_g();
    }

    public void func_75246_d()
    {
    	this.attacker.func_70671_ap().func_75651_a(entityTarget, 30F, 30F);
        // Because of the short-circuit &&, the counter only counts down while long memory is set
        // or the target is seen.
        if ((field_75437_f || this.attacker.func_70635_at().func_75522_a(entityTarget)) && --field_75445_i <= 0)
        {
        	// nextInt(7) yields 0 to 6, so the next re-path comes 4 to 10 ticks later.
        	field_75445_i = 4 + this.attacker.func_70681_au().nextInt(7);
        	this.attacker.func_70661_as().func_75497_a(this.entityTarget, field_75440_e);
        }
        
        attackTick=Math.max(attackTick -1, 0);
        
        // Equals (2 * width) squared, e.g. field_70130_N of 0.6 gives 1.2 * 1.2 = 1.44.
        double reachSq = this.attacker.field_70130_N * 2.0F * this.attacker.field_70130_N * 2.0F;
        
        if (this.attacker.func_70092_e(entityTarget.field_70165_t, entityTarget.field_70121_D.field_72338_b, entityTarget.field_70161_v) <= reachSq
        		&& attackTick <= 0)
        {
        	attackTick = 20;

            double dx = attacker.field_70165_t - entityTarget.field_70165_t;
            double dz = attacker.field_70161_v - entityTarget.field_70161_v;
            
            // Replaces the offset with a tiny random one while the two are almost stacked (squared
            // gap under 0.0001), so dist below is not zero.
            for (;dx * dx + dz * dz < 0.0001D; dz = (Math.random() - Math.random()) * 0.01D)
            {
                dx = (Math.random() - Math.random()) * 0.01D;
            }
            
            //push the entity Away!
            double motionX = entityTarget.field_70159_w;
            double motionY = entityTarget.field_70181_x;
            double motionZ = entityTarget.field_70179_y;
            entityTarget.field_70160_al = true;
            float dist = MathHelper.func_76133_a(dx * dx + dz * dz);
            float knockBackAmount = 0.4F;
            // Worked case: target at rest, dx = 1, dz = 0 gives motionX = -0.4 and motionY = 0.4,
            // stored as -3.2 and 3.2 after the *8 below.
            motionX /= 2D;
            motionY /= 2D;
            motionZ /= 2D;
            motionX -= (dx / (double)dist) * (double)knockBackAmount;
            motionY += knockBackAmount;
            motionZ -= (dz / (double)dist) * (double)knockBackAmount;
            // The upward part is capped at the float value of 0.4 before scaling.
            if(motionY > 0.40000000596046448D)
            {
                motionY = 0.40000000596046448D;
            }
            entityTarget.field_70159_w = motionX * 8D;
            entityTarget.field_70181_x = motionY * 8D;
            entityTarget.field_70179_y = motionZ * 8D;
            // The packet carries the unscaled values, while the entity's fields received eight
            // times them.
            AMCore.proxy.packetSender.SendVelocityAddPacket(worldObj, entityTarget, motionX, motionY, motionZ);
        }
    }
    
    
}
