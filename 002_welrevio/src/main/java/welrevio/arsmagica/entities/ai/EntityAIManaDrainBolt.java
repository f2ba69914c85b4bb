/*
 * Chases the host's current target and fires bolts at it. On each func_75246_d call the host paths
 * toward the target until it is within 5 blocks and has been seen for 20 calls in a row, and it
 * turns toward the target. It fires when the cooldown is spent and the target is in range and
 * visible. doRangedAttack chooses at random between a bolt to a random point near the target, with
 * no damage or drain applied here, and a bolt that damages the target and lowers its mana by
 * manaDrainedPerCasterLevel times its magic level.
 */
package welrevio.arsmagica.entities.ai;

import java.util.Random;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityAIManaDrainBolt extends EntityAIBase
{
	World worldObj;
    
    EntityLiving entityHost;
    EntityLiving attackTarget;
    
    /**
     * Cooldown counted down each tick and reset to maxRangedAttackTime after each attack.
     */
    int rangedAttackTime = 0;
    float moveSpeed;
    
    /** The number of consecutive ticks the attack target has been visible */
    int stuckTime = 0;
    
    int damage;
    int manaDrainedPerCasterLevel;
    
    int maxRangedAttackTime;

	public EntityAIManaDrainBolt(EntityLiving host, float moveSpeed, int attackTime, int damage, int manaDrained)
	{
		this.entityHost = host;
		this.worldObj = host.field_70170_p;
		this.moveSpeed = moveSpeed;
		this.maxRangedAttackTime = attackTime;
		func_75248_a(3);
		
		this.damage = damage;
		this.manaDrainedPerCasterLevel = manaDrained;
	}

	@Override
	public boolean func_75250_a() 
	{
		EntityLiving target = entityHost.func_70638_az();
		if(target == null) return false;
		// Stored for func_75246_d, which reads it without a null check.
		this.attackTarget = target;
		return true;
	}
	
	public boolean func_75253_b()
	{
		return func_75250_a();
	}
	
	public void func_75251_c()
    {
    	this.attackTarget = null;
    }

	@Override
	public void func_75246_d() 
	{
		// A squared distance: 25 means 5 blocks, compared with distSq.
		double maxRange = 5F*5F;
		double distSq = entityHost.func_70092_e(attackTarget.field_70165_t, attackTarget.field_70121_D.field_72338_b, attackTarget.field_70161_v);
        boolean canSee = entityHost.func_70635_at().func_75522_a(attackTarget);
        
        if (canSee)
        {
            stuckTime++;
        }
        else
        {
        	stuckTime = 0;
        }

		// Example: at 4 blocks (distSq 16) and stuckTime 20 the host stops pathing via
		// func_75499_g; losing sight resets stuckTime and restarts the chase.
		if (distSq > maxRange || stuckTime < 20)
        {
            entityHost.func_70661_as().func_75497_a(attackTarget, moveSpeed);
        }
        else
        {
        	entityHost.func_70661_as().func_75499_g();
        }
		
		this.entityHost.func_70671_ap().func_75651_a(attackTarget, 30F, 30F);

        rangedAttackTime = Math.max(rangedAttackTime - 1, 0);
        
		if (rangedAttackTime > 0) return;
        
		//are we in range, and can we see?
		if (distSq > maxRange) return;
		if (!canSee) return;
		
		doRangedAttack();
		// The decrement runs before the check, so an attackTime of 30 fires again exactly 30 calls
		// later.
		rangedAttackTime = maxRangedAttackTime;
			
	}

	private void doRangedAttack() 
	{
		Random rand = new Random();
		// nextInt(100) < 43 sends 43 in 100 attacks down the no-damage branch.
		if(rand.nextInt(100) < 43)
		{
			// Each target coordinate is shifted by a random amount in [-0.5, 0.5).
			AMCore.proxy.utils.BoltFromPointToPoint(worldObj, entityHost.field_70165_t, entityHost.field_70163_u + entityHost.func_70047_e(), entityHost.field_70161_v, attackTarget.field_70165_t + rand.nextFloat() - 0.5, attackTarget.field_70163_u + attackTarget.func_70047_e() + rand.nextFloat() - 0.5, attackTarget.field_70161_v + rand.nextFloat() - 0.5, 2);	
		}
		else
		{
			AMCore.proxy.utils.BoltFromEntityToEntity(worldObj, entityHost, entityHost, attackTarget, damage, 2);
			// Example: manaDrained 10 and magic level 12 remove 120 mana, which is over 100, so
			// func_70691_i(1) is called on the host.
			float manaDrained = manaDrainedPerCasterLevel * AMCore.proxy.ExtendedPropertiesFor(attackTarget).getMagicLevel();
			AMCore.proxy.ExtendedPropertiesFor(attackTarget).setCurrentMana(AMCore.proxy.ExtendedPropertiesFor(attackTarget).getCurrentMana() - manaDrained);
			// forceSync comes after setCurrentMana, so the lowered value is what gets synced.
			AMCore.proxy.ExtendedPropertiesFor(attackTarget).forceSync();
			attackTarget.func_70097_a(DamageSource.func_76354_b(entityHost, entityHost), damage);
			if(manaDrained > 100)
			{
				entityHost.func_70691_i(1);;
			}
		}
	}	
}
