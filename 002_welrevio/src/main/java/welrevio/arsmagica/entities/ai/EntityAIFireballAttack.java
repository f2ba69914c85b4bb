package welrevio.arsmagica.entities.ai;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.entities.EntitySpellProjectile;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Keeps the host near its target and fires a firebolt projectile each time the cooldown runs out
 * while the target is in range and seen.
 */
public class EntityAIFireballAttack extends EntityAIBase
{
    /** The world the AI is running in */
    World worldObj;

    /**
     * An amount of decrementing ticks that allows the entity to attack once the tick reaches 0.
     */
    int rangedAttackTime = 0;

    /** The speed with which the mob will approach the target */
    float moveSpeed;
    int rangedAttackID;
    int maxRangedAttackTime;

    int seeTime = 0;

    EntityLiving entityHost;

    EntityLiving attackTarget;

    public EntityAIFireballAttack(EntityLiving entity, float moveSpeed, int rangedAttackID, int maxRangedAttackTime)
    {
        this.entityHost = entity;
        this.worldObj = entity.field_70170_p;
        this.moveSpeed = moveSpeed;
        this.rangedAttackID = rangedAttackID;
        this.maxRangedAttackTime = maxRangedAttackTime;
        this.func_75248_a(3);
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a()
    {
        EntityLiving entityliving = entityHost.func_70638_az();

        if (entityliving == null)
        {
            return false;
        }
        else
        {
        	// Stored before the range check, so attackTarget changes even when this returns false.
        	this.attackTarget = entityliving;
        	
        	// Closer than 4.0 by func_70068_e, the task does not start.
        	if (this.entityHost.func_70068_e(this.attackTarget) < 4.0)
        		return false;
            return true;
        }
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
        // Calling func_75250_a here also refreshes attackTarget on every check.
        return this.entityHost.func_70638_az() != null && (this.func_75250_a() || !this.entityHost.func_70661_as().func_75500_f());
    }

    /**
     * Resets the task
     */
    @Override
    public void func_75251_c()
    {
    	this.attackTarget = null;
    }

    /**
     * Updates the task
     */
    public void func_75246_d()
    {
        // 225 is 15 * 15.
        final double maxDistanceSq = 225;
    	double distanceSq = this.entityHost.func_70092_e(this.attackTarget.field_70165_t, this.attackTarget.field_70121_D.field_72338_b, this.attackTarget.field_70161_v);
        boolean canSee = this.entityHost.func_70635_at().func_75522_a(this.attackTarget);
        
        if (canSee)
            ++this.seeTime;
        else
            this.seeTime = 0;

        // The host follows the target when it is out of range or has been seen for fewer than 20
        // updates in a row. Otherwise the host stands still.
        if (distanceSq > maxDistanceSq || this.seeTime < 20)
        {
            if (!this.entityHost.func_70661_as().func_75497_a(this.attackTarget, moveSpeed))
            {
            	this.entityHost.func_70661_as().func_75499_g();
            	// When the follow call returns false, the host drops its target.
            	this.entityHost.func_70624_b(null);
            }
        }
        else
        {
            this.entityHost.func_70661_as().func_75499_g();
        }

        this.entityHost.func_70671_ap().func_75651_a(this.attackTarget, 30.0F, 30.0F);
        // The cooldown counts down every update, even out of range or sight, so a shot fires on
        // the first update both conditions hold again.
        rangedAttackTime = Math.max(rangedAttackTime - 1, 0);
        
        if (this.rangedAttackTime > 0)
        	return;
        
        if (distanceSq > maxDistanceSq || !canSee)
            return;
        
        doRangedAttack();
        // With maxRangedAttackTime 40, shots come one per 40 updates.
        this.rangedAttackTime = maxRangedAttackTime;
    }
    
    private void doRangedAttack()
    {
        double deltaX = this.attackTarget.field_70165_t - this.entityHost.field_70165_t;
        double deltaZ = this.attackTarget.field_70161_v - this.entityHost.field_70161_v;
        
        Random rand = new Random();
        
        // Used only to query the projectile values. The effect gets its own stack.
        ItemStack spellStack = new ItemStack(SpellList.firebolt);

        EntitySpellProjectile entityspell = new EntitySpellProjectile(worldObj, this.entityHost, 1.0f);

        entityspell.SetSpellEffect(new ItemStack(SpellList.firebolt));
        entityspell.SetGravity(((IHaveProjectile)SpellList.firebolt).ProjectileGravity(spellStack));
        entityspell.SetBounces(((IHaveProjectile)SpellList.firebolt).NumBounces(spellStack));
        entityspell.setMaxAge(((IHaveProjectile)SpellList.firebolt).ProjectileLife(spellStack));
        entityspell.SetProjectileTexture(CommonProxy.spellProjectileFire);
        entityspell.setInternalFlag(0,true);

        entityspell.SetCastingMode(AMCore.proxy.ExtendedPropertiesFor(entityHost).getCastingMode());
        
        // aim slightly below the target's eye height, relative to the projectile's spawn height
        double deltaYHeading = this.attackTarget.field_70163_u + (double) this.attackTarget.func_70047_e() - 0.699999988079071D - entityspell.field_70163_u;

    	// deltaYHeading uses the projectile's height from construction, so it is computed before
    	// spawning.
    	worldObj.func_72838_d(entityspell);
    	entityspell.setSpellProjectileHeading(deltaX, deltaYHeading, deltaZ, 1.6F, 12.0F);
    }
}
