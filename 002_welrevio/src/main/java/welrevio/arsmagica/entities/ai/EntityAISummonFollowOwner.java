/*
 * Keeps a summoned creature near the entity that owns it. The task starts once the owner is at
 * least minDist away and the pet is not told to stay. It keeps running while the pet has a path,
 * is farther than maxDist and is not staying, and it repaths to the owner every ten ticks. If no
 * path can be made and the pet is 12 or more blocks away, it teleports the pet to a free spot
 * around the owner. The navigator setting held in previousAvoidsWater is saved and switched off at
 * start, then restored on reset.
 */
package welrevio.arsmagica.entities.ai;

import welrevio.arsmagica.entities.EntitySummonedCreature;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityAISummonFollowOwner extends EntityAIBase
{
    private EntitySummonedCreature thePet;
    private EntityLiving theOwner;
    World theWorld;
    private float followSpeed;
    private PathNavigate petPathfinder;
    private int repathTimer;
    /**
     * Both distances are squared before being compared with squared distances.
     */
    float maxDist;
    float minDist;
    private boolean previousAvoidsWater;

    public EntityAISummonFollowOwner(EntitySummonedCreature summoned, float speed, float minDistance, float maxDistance)
    {
        this.thePet = summoned;
        this.theWorld = summoned.field_70170_p;
        this.followSpeed = speed;
        this.petPathfinder = summoned.func_70661_as();
        this.minDist = minDistance;
        this.maxDist = maxDistance;
        this.func_75248_a(3);
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a()
    {
        EntityLiving entityliving = thePet.GetOwningEntity();

        // Without an owner, func_70106_y is called on the pet and the task does not start.
        if (entityliving == null)
        {
            thePet.func_70106_y();
            return false;
        }
        else if(thePet.ShouldStay())
        {
            return false;
        }
        else if (thePet.func_70068_e(entityliving) < (double)(this.minDist * this.minDist))
        {
            return false;
        } else {
            this.theOwner = entityliving;
            return true;
        }
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
        // Stops once the path ends, the pet comes within maxDist of the owner, or the pet is told
        // to stay.
        return !this.petPathfinder.func_75500_f() && thePet.func_70068_e(theOwner) > (double)(this.maxDist * this.maxDist) && !thePet.ShouldStay();
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    public void func_75249_e()
    {
        this.repathTimer = 0;
        // Saves the navigator setting before turning it off, so resetTask can restore it.
        this.previousAvoidsWater = this.thePet.func_70661_as().func_75486_a();
        this.thePet.func_70661_as().func_75491_a(false);
    }

    /**
     * Resets the task
     */
    @Override
    public void func_75251_c()
    {
        this.theOwner = null;
        this.petPathfinder.func_75499_g();
        this.thePet.func_70661_as().func_75491_a(this.previousAvoidsWater);
    }

    /**
     * Updates the task
     */
    public void func_75246_d()
    {
        if (this.thePet.ShouldStay())
        {
            return;
        }
        // repathTimer starts at 0, so the first update repaths at once; after that, nine updates
        // are skipped between attempts.
        if (--this.repathTimer > 0)
        {
            return;
        } else {
            this.repathTimer = 10;

            if (!this.petPathfinder.func_75497_a(this.theOwner, this.followSpeed)) {
                // too far away and no path: teleport next to the owner
                if (thePet.func_70068_e(theOwner) >= 144) {
                    // Searches the 5 by 5 columns around the owner's floored x and z at the
                    // owner's feet level: an owner at x 100.7 gives columns 98 to 102.
                    int i = MathHelper.func_76128_c(this.theOwner.field_70165_t) - 2;
                    int j = MathHelper.func_76128_c(this.theOwner.field_70161_v) - 2;
                    int k = MathHelper.func_76128_c(this.theOwner.field_70121_D.field_72338_b);

                    for (int dx = 0; dx <= 4; ++dx) {
                      for (int dz = 0; dz <= 4; ++dz) {
                          // The inner 3 by 3 is skipped, which leaves the 16 edge columns; a spot
                          // needs func_72809_s to be true for the block below and false for the
                          // two blocks the pet would fill.
                          if ((dx < 1 || dz < 1 || dx > 3 || dz > 3) && this.theWorld.func_72809_s(i + dx, k - 1, j + dz) && !this.theWorld.func_72809_s(i + dx, k, j + dz) &&
                                  !this.theWorld.func_72809_s(i + dx, k + 1, j + dz)) {
                              // Teleports to the block centre, keeps the pet's rotation, clears
                              // its path and stops at the first spot found.
                              this.thePet.func_70012_b(i + dx + 0.5F, k, j + dz + 0.5F, this.thePet.field_70177_z, this.thePet.field_70125_A);
                              this.petPathfinder.func_75499_g();
                              return;
                        }
                      }
                    }
                }
            }
        }
    }
}
