/*
 * A short-lived vortex whose lifetime of 200 to 399 ticks is kept in slot 20 of field_70180_af and
 * saved under "ticksToExist". Each tick it turns 5 degrees and grows along a sine curve, then
 * shrinks over its last 20 ticks. Until its last 30 ticks it lowers the mana of each living entity
 * in a box that widens with age, and on the client it sends ember particles from each victim
 * toward itself.
 */
package welrevio.arsmagica.entities;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleArcToEntity;
import welrevio.core.particles.ParticleFloatUpward;
import welrevio.core.particles.ParticleLeaveParticleTrail;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntityManaVortex
  extends Entity
{
  private float rotation;
  private float scale = 0.0F;
  
  public EntityManaVortex(World par1World)
  {
    super(par1World);
  }
  
  protected void func_70088_a()
  {
    // 200 + nextInt(200) gives a lifetime from 200 to 399.
    this.field_70180_af.func_75682_a(20, 200 + this.field_70146_Z.nextInt(200));
  }
  
  public int getTicksToExist()
  {
    return this.field_70180_af.func_75679_c(20);
  }
  
  @Override
  public void func_70071_h_()
  {
    this.field_70173_aa += 1;
    
    this.rotation += 5.0F;
    if ((this.field_70128_L) || (this.field_70173_aa >= this.field_70180_af.func_75679_c(20)))
    {
      func_70106_y();
    }
    else
    {
      // With a lifetime of 200, shrinking starts at age 180 and removes 1.0 of scale over the 20
      // steps.
      if (this.field_70180_af.func_75679_c(20) - this.field_70173_aa <= 20) {
        this.scale -= 0.05F;
      } else if (this.scale < 0.99F) {
        // sin(age/50) passes 0.99 around age 72 (sin 1.44 ≈ 0.9915), after which scale stops
        // updating until the shrink phase.
        this.scale = ((float)Math.sin(this.field_70173_aa / 50.0F));
      }
      if (this.field_70180_af.func_75679_c(20) - this.field_70173_aa > 30)
      {
        // age/50 is integer division, so the box widens by 1 each 50 ticks: at age 120 it spans 5
        // horizontally, with 2 vertically.
        List players = this.field_70170_p.func_72872_a(EntityLiving.class, this.field_70121_D.func_72314_b(3.0D + Math.floor(this.field_70173_aa / 50), 2.0D, 3.0D + Math.floor(this.field_70173_aa / 50)));
        
        Object[] playerArray = players.toArray();
        Vec3.func_72443_a(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        for (Object o : playerArray) {
          if ((o instanceof EntityLiving))
          {
            EntityLiving e = (EntityLiving)o;
            Vec3.func_72443_a(e.field_70165_t, e.field_70163_u + e.func_70047_e(), e.field_70161_v);
            
            if (this.field_70170_p.field_72995_K)
            {
              if ((AMCore.config.NoGFX()) || ((AMCore.config.LowGFX()) && (this.field_70173_aa % 4 != 0))) {
                // This return leaves the whole tick, so on skipped client ticks no later entity in
                // the list is drained.
                return;
              }
              ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(this.field_70170_p, "hr_ember", e.field_70165_t, e.field_70163_u + e.func_70047_e() / 2.0F, e.field_70161_v);
              if (effect != null)
              {
                effect.AddParticleController(new ParticleArcToEntity(effect, 1, this, false).generateControlPoints().setKillParticleOnFinish(true));
                
                effect.AddParticleController(new ParticleLeaveParticleTrail(effect, "hr_ember", false, 5, 1, false).addControllerToParticleList(new ParticleFloatUpward(effect, 0.1F, 0.0F, 1, false)).setParticleRGB(0.24F, 0.24F, 0.8F));
                
                effect.setRGBColorF(0.24F, 0.24F, 0.8F);
                effect.setIgnoreMaxAge(true);
              }
            }
            // Each tick removes the target's own magic level from its mana, on both client and
            // server, with no lower bound here.
            AMCore.proxy.ExtendedPropertiesFor(e).setCurrentMana(AMCore.proxy.ExtendedPropertiesFor(e).getCurrentMana() - AMCore.proxy.ExtendedPropertiesFor(e).getMagicLevel());
          }
        }
      }
    }
  }
  
  protected void func_70037_a(NBTTagCompound var1)
  {
    this.field_70180_af.func_75692_b(20, var1.func_74762_e("ticksToExist"));
  }
  
  protected void func_70014_b(NBTTagCompound var1)
  {
    var1.func_74768_a("ticksToExist", getTicksToExist());
  }
  
  public float getRotation()
  {
    return this.rotation;
  }
  
  public float getScale()
  {
    return this.scale;
  }
}
