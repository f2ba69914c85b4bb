/*
 * A summoned creature sized 2 by 2 that moves at 0.4, takes the guarding follow priority, returns
 * golem sound names, adds no extra AI tasks and hits by contact for a fixed 1 damage.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntitySummonedEarthGolem extends EntitySummonedCreature {

	public EntitySummonedEarthGolem(World par1World) {
		super(par1World);
		this.func_70105_a(2.0F, 2.0F);
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("earth_golem.png");
	}
	
	@Override
	public int func_70667_aM()
    {
        return 35;
    }
	
	@Override
	public int func_70658_aO()
    {
        return 20;
    }

	@Override
	protected float MovementSpeed() {
		return 0.4f;
	}
	
    /**
     * Returns the sound this mob makes while it's alive.
     */
    protected String func_70639_aQ()
    {
        return "golem_living";
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    protected String func_70621_aR()
    {
        return "golem_hurt";
    }

    /**
     * Returns the sound this mob makes on death.
     */
    protected String func_70673_aS()
    {
        return "golem_death";
    }

	@Override
	protected void func_70785_a(Entity par1Entity, float par2) {
        // Hits only when par2 is under 1.5, the two bounding boxes overlap vertically and
        // field_70122_E is true; the 1 damage ignores AttackStrength.
        if (par2 < 1.5F && par1Entity.field_70121_D.field_72337_e >= this.field_70121_D.field_72338_b && par1Entity.field_70121_D.field_72338_b <= this.field_70121_D.field_72337_e && this.field_70122_E)
        {
            par1Entity.func_70097_a(DamageSource.func_76358_a(this), 1);
        }
	}

	@Override
	protected void AddAdditionalAITasks() {
		//nothing
	}

	@Override
	protected boolean GuardPlayer() {
		return true;
	}
}
