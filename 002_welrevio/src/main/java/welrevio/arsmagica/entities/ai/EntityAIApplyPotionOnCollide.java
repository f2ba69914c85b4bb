package welrevio.arsmagica.entities.ai;

import cpw.mods.fml.common.FMLLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.pathfinding.PathEntity;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * Walks the attacker to its target and, on contact, gives the target a new copy of the template
 * potion effect, at most once every 20 updates.
 */
public class EntityAIApplyPotionOnCollide extends EntityAIBase
{
    /** The world the AI is running in */
    World worldObj;

    /** The entity the AI instance has been applied to */
    EntityLiving attacker;
    EntityLiving entityTarget;

    /**
     * An amount of decrementing ticks that allows the entity to attack once the tick reaches 0.
     */
    int attackTick = 0;

    /** The speed with which the mob will approach the target */
    float moveSpeed;

    /** When true, the target is followed without needing to be seen, as long as it stays within home distance. */
    boolean requireProximity;

    /** When the task is checked for starting, this is the path to the given target */
    PathEntity path;
    Class classTarget;
    private int pathDelay;
    private PotionEffect template;

    /**
     * The template is only copied, never applied itself, so one instance can serve every hit.
     */
    public EntityAIApplyPotionOnCollide(EntityLiving par1EntityLiving, Class par2Class, float par4, PotionEffect template, boolean par5)
    {
    	this(par1EntityLiving, par4, par5);
        this.classTarget = par2Class;
        this.template = template;
    }

    /**
     * Leaves classTarget null, which lets func_75250_a accept a target of any class.
     */
    public EntityAIApplyPotionOnCollide(EntityLiving par1EntityLiving, float par3, boolean par4)
    {
        this.attacker = par1EntityLiving;
        this.worldObj = par1EntityLiving.field_70170_p;
        this.moveSpeed = par3;
        this.requireProximity = par4;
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
        else if (this.classTarget != null && !this.classTarget.isAssignableFrom(target.getClass()))
        {
            return false;
        }
        else
        {
        	// Reached only when classTarget is null or the target's class is classTarget or a
        	// subclass of it. The path found here is the one func_75249_e follows.
        	this.entityTarget = target;
            this.path = this.attacker.func_70661_as().func_75494_a(this.entityTarget);
            return this.path != null;
        }
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
        EntityLiving target = this.attacker.func_70638_az();
        return target == null ? false : (!this.entityTarget.func_70089_S() ? false : (!this.requireProximity ? !this.attacker.func_70661_as().func_75500_f() : this.attacker.func_70649_d(MathHelper.func_76128_c(this.entityTarget.field_70165_t), MathHelper.func_76128_c(this.entityTarget.field_70163_u), MathHelper.func_76128_c(this.entityTarget.field_70161_v))));
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    public void func_75249_e()
    {
        this.attacker.func_70661_as().func_75484_a(this.path, this.moveSpeed);
        this.pathDelay = 0;
    }

    /**
     * Resets the task
     */
    @Override
    public void func_75251_c()
    {
    	// func_75246_d dereferences entityTarget, so it must only run between a start and this
    	// reset.
    	this.entityTarget = null;
        this.attacker.func_70661_as().func_75499_g();
    }

    /**
     * Updates the task
     */
    public void func_75246_d()
    {
        this.attacker.func_70671_ap().func_75651_a(this.entityTarget, 30.0F, 30.0F);

        if (this.requireProximity || this.attacker.func_70635_at().func_75522_a(this.entityTarget))
        {
            // Repathing happens at most once per 4 to 10 updates (4 + nextInt(7)), and only while
            // requireProximity is set or the func_70635_at() check passes.
            if (--this.pathDelay <= 0)
            {
                this.pathDelay = 4 + this.attacker.func_70681_au().nextInt(7);
                this.attacker.func_70661_as().func_75497_a(this.entityTarget, this.moveSpeed);
            }
        }

        // Clamped at 0 so the countdown never goes negative while out of range.
        this.attackTick = Math.max(this.attackTick - 1, 0);
        // The field is doubled, then squared: a value of 0.6 gives 1.2 * 1.2 = 1.44.
        double attackRangeSq = (double)(this.attacker.field_70130_N * 2.0F * this.attacker.field_70130_N * 2.0F);

        if (this.attacker.func_70092_e(this.entityTarget.field_70165_t, this.entityTarget.field_70121_D.field_72338_b, this.entityTarget.field_70161_v) <= attackRangeSq && this.attackTick <= 0)
        {
        	// Set before the effect is built, so a failed copy still waits the full 20 updates.
        	this.attackTick = 20;
        	Constructor ctor = null;
        	try
			{
				// Looks up the (int, int, int) constructor on the template's runtime class, so a
				// subclass template yields a copy of the same subclass. If there is no such
				// constructor, nothing is applied.
				ctor = template.getClass().getConstructor(int.class, int.class, int.class);
			} catch (NoSuchMethodException e)
			{
				FMLLog.finer("Ars Magica >> Entity AI Potion On Collide Error {0}", new Object[] { e.getStackTrace().toString() });
			} catch (SecurityException e)
			{
				FMLLog.finer("Ars Magica >> Entity AI Potion On Collide Error {0}", new Object[] { e.getStackTrace().toString() });
			}
        	if (ctor != null)
        	{
	        	try
				{
					// Each hit gets a new instance built from the template's three values.
					PotionEffect pe = (PotionEffect) ctor.newInstance(template.func_76456_a(), template.func_76459_b(), template.func_76458_c());
					entityTarget.func_70690_d(pe);
				} catch (InstantiationException e)
				{
					FMLLog.finer("Ars Magica >> Entity AI Potion On Collide Error {0}", new Object[] { e.getStackTrace().toString() });
				} catch (IllegalAccessException e)
				{
					FMLLog.finer("Ars Magica >> Entity AI Potion On Collide Error {0}", new Object[] { e.getStackTrace().toString() });
				} catch (IllegalArgumentException e)
				{
					FMLLog.finer("Ars Magica >> Entity AI Potion On Collide Error {0}", new Object[] { e.getStackTrace().toString() });
				} catch (InvocationTargetException e)
				{
					FMLLog.finer("Ars Magica >> Entity AI Potion On Collide Error {0}", new Object[] { e.getStackTrace().toString() });
				}
        	}
        }
    }
}
