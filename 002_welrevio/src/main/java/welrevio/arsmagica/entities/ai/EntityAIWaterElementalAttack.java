/*
 * A melee chase task that knocks its target away and up. It can start only when func_70638_az
 * gives a target, classTarget (if set) accepts its class, and the navigator yields a path, which
 * func_75249_e then follows. Each tick func_75246_d faces the target, re-paths every 4 to 10
 * ticks, and within reach every 20 ticks rewrites the target's motion, sends a velocity packet and
 * applies ArsMagicaBuffEffectWateryGrave. func_75251_c clears the target and stops the navigator.
 */
package welrevio.arsmagica.entities.ai;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectWateryGrave;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.pathfinding.PathEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityAIWaterElementalAttack extends EntityAIBase
{
    World worldObj;

    EntityLiving attacker;

    EntityLiving entityTarget;
    int attackTick = 0;

    /** The speed with wich the mob will approach the target */
    float field_75440_e;

    /**
     * When true, the mob will continue chasing its target, even if it can't be seen.
     */
    boolean field_75437_f;

    /**
     * This is the path pointer that will direct the mob toward its target's position.
     */
    PathEntity field_75438_g;
    /**
     * Null when built with the three-argument constructor, so any target passes; isAssignableFrom
     * also accepts subclasses.
     */
    Class classTarget;
    
    /** Time to delay the creature's path towards its target. */
    private int field_75445_i;

	private int attackStrength;

    public EntityAIWaterElementalAttack(EntityLiving par1EntityLiving, Class par2Class, float par3, int attackStrength, boolean par4)
    {
    	this(par1EntityLiving, par3, par4);
        this.classTarget = par2Class;
        this.attackStrength = attackStrength;
    }

    public EntityAIWaterElementalAttack(EntityLiving par1EntityLiving, float par2, boolean par3)
    {
        this.attacker = par1EntityLiving;
        this.worldObj = par1EntityLiving.field_70170_p;
        this.field_75440_e = par2;
        this.field_75437_f = par3;
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a()
    {
        EntityLiving target = this.attacker.func_70638_az();

        if (target == null)
        {
            return false;
        }
        else if(this.classTarget != null && !this.classTarget.isAssignableFrom(target.getClass()))
        {
        	return false;
        }
        else
        {
            this.entityTarget = target;
            this.field_75438_g = this.attacker.func_70661_as().func_75494_a(this.entityTarget);
            // The path is kept for func_75249_e to follow.
            return this.field_75438_g != null;
        }
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
        EntityLiving target = this.attacker.func_70638_az();
        // Requires a non-null func_70638_az, yet tests the cached entityTarget with func_70089_S;
        // when field_75437_f is false it continues while func_75500_f on the navigator is false,
        // otherwise it asks func_70649_d at the target's floored coordinates.
        return target == null ? false : (!this.entityTarget.func_70089_S() ? false : (!this.field_75437_f ? !this.attacker.func_70661_as().func_75500_f() : this.attacker.func_70649_d(MathHelper.func_76128_c(this.entityTarget.field_70165_t), MathHelper.func_76128_c(this.entityTarget.field_70163_u), MathHelper.func_76128_c(this.entityTarget.field_70161_v))));
    }

    public void func_75249_e()
    {
        this.attacker.func_70661_as().func_75484_a(this.field_75438_g, this.field_75440_e);
        // A zero delay makes the first tick in sight re-path at once.
        this.field_75445_i = 0;
    }

    public void func_75251_c()
    {
        this.entityTarget = null;
        this.attacker.func_70661_as().func_75499_g();
    }

    public void func_75246_d()
    {
        this.attacker.func_70671_ap().func_75651_a(this.entityTarget, 30.0F, 30.0F);

        // Short-circuit means the delay is only decremented on ticks where the left side holds.
        if ((this.field_75437_f || this.attacker.func_70635_at().func_75522_a(this.entityTarget)) && --this.field_75445_i <= 0)
        {
            // nextInt(7) gives 0 to 6, so the delay is 4 to 10 ticks.
            this.field_75445_i = 4 + this.attacker.func_70681_au().nextInt(7);
            this.attacker.func_70661_as().func_75497_a(this.entityTarget, this.field_75440_e);
        }

        this.attackTick = Math.max(this.attackTick - 1, 0);
        // Squared reach is twice field_70130_N, squared: 0.6 gives 1.44.
        double reach = (double)(this.attacker.field_70130_N * 2.0F * this.attacker.field_70130_N * 2.0F);

        if ((this.attacker.func_70092_e(this.entityTarget.field_70165_t, this.entityTarget.field_70121_D.field_72338_b, this.entityTarget.field_70161_v) <= reach) && this.attackTick <= 0)
        {
        	attackTick = 20;
        	double dx = this.attacker.field_70165_t - this.entityTarget.field_70165_t;
        	double dz = this.attacker.field_70161_v - this.entityTarget.field_70161_v;
        	// dx and dz point from target to attacker; near-zero separation is replaced by tiny
        	// random offsets so the division by horizDist below never uses zero.
        	while((dx * dx + dz * dz) < 0.0001){
        		dx = (Math.random() - Math.random()) * 0.01;
        		dz = (Math.random() - Math.random()) * 0.01;
        	}

        	double mX = this.entityTarget.field_70159_w;
 	    	double mY = this.entityTarget.field_70181_x;
 	    	double mZ = this.entityTarget.field_70179_y;
 	    	
 	        entityTarget.field_70160_al = true;
 	        float horizDist = MathHelper.func_76133_a(dx * dx + dz * dz);
 	        float lift = 0.4f;
 	        // Halves current motion, subtracts 0.4 along the unit vector toward the attacker, adds
 	        // 0.4 upward and caps Y at 0.4. Example: a still target with dx -1, dz 0 gets mX 0.4
 	        // and mY 0.4, stored as 3.2 each.
 	        mX /= 2;
 	        mY /= 2;
 	        mZ /= 2;
 	        mX -= dx / (double)horizDist * (double)lift;
 	        mY += lift;
 	        mZ -= dz / (double)horizDist * (double)lift;
 	        if(mY > 0.4f) mY = 0.4f;
 	        
 	        entityTarget.field_70159_w = mX * 8;
 	        entityTarget.field_70181_x = mY * 8;
 	        entityTarget.field_70179_y = mZ * 8;
			
 	        // The packet receives the unscaled values, while the entity's fields hold them
 	        // multiplied by 8.
 	        AMCore.proxy.packetSender.SendVelocityAddPacket(worldObj, this.entityTarget, mX, mY, mZ);
            
            this.entityTarget.func_70690_d(new ArsMagicaBuffEffectWateryGrave(100, 1));
        }
    }
}
