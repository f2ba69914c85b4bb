/*
 * A hostile mob that draws random lightning bolts between points on its body on the client and
 * drains mana with a ranged AI task. Each tick, the client side first caches the body yaw in
 * updateYaw. spawnLivingParticles then rolls one random number to pick which limb bolts to draw,
 * and each limb getter places its point from that cached yaw. The server side instead checks the
 * mana pool set up in the constructor and kills the mob once that pool is empty. The constructor
 * must set both speed fields before initAI, because the AI tasks are built from those values.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.entities.ai.EntityAIManaDrainBolt;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTwardsRestriction;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityManaElemental
  extends EntityMob
{
  /**
   * Speed handed to the mana drain task. The other movement tasks use field_70697_bw instead.
   */
  private float hostileSpeed;
  /**
   * Holds radians, not degrees, and is only current after updateYaw has run on the same tick.
   */
  private double yaw;
  
  public EntityManaElemental(World par1World)
  {
    super(par1World);
    this.field_70697_bw = 0.2F;
    this.hostileSpeed = 0.25F;
    func_70105_a(0.8F, 2.5F);
    this.field_70750_az = AMCore.proxy.GetMobTexturePath("ManaElemental.png");
    // Gives the mob a mana pool. The server tick deals lethal damage once this pool reaches zero
    // or below.
    AMCore.proxy.ExtendedPropertiesFor(this).setMagicLevelWithMana(15);
    AMCore.proxy.ExtendedPropertiesFor(this).setCastingMode(1);
    // Must come last: initAI reads hostileSpeed and field_70697_bw, which would still be zero if
    // it ran earlier.
    initAI();
  }
  
  /**
   * Returns 4 whatever entity is passed in.
   */
  public int func_82193_c(Entity par1Entity)
  {
    return 4;
  }
  
  // Caches the body yaw, negated and in radians, for the limb offsets below
  private void updateYaw()
  {
    this.yaw = this.field_70761_aq;
    // Java's remainder keeps the sign. A yaw of 450 becomes 90 and then -pi/2, while -90 stays -90
    // and becomes pi/2.
    this.yaw %= 360.0D;
    
    this.yaw = Math.toRadians(-1.0D * this.yaw);
  }
  
  public void setOnGroudFloat(float onGround) {}
  
  /**
   * Left-side points use (-cos, sin) of the cached yaw and right-side points use (cos, -sin), so
   * each pair mirrors through the body centre. With body yaw 0 the left shoulder sits 0.4 toward
   * -X at height 1.95. With body yaw 90 the yaw becomes -pi/2 and it sits 0.4 toward -Z. updateYaw
   * must run first or these offsets use a stale angle.
   */
  private AMVector3 getShouldersLeft()
  {
    double distanceH = 0.4000000059604645D;
    double offsetX = -Math.cos(this.yaw) * distanceH;
    double offsetZ = Math.sin(this.yaw) * distanceH;
    return new AMVector3(this.field_70165_t + offsetX, this.field_70163_u + 1.9500000476837158D, this.field_70161_v + offsetZ);
  }
  
  /**
   * Mirror of getShouldersLeft: with body yaw 0 the point sits 0.4 toward +X.
   */
  private AMVector3 getShouldersRight()
  {
    double distanceH = 0.4000000059604645D;
    double offsetX = Math.cos(this.yaw) * distanceH;
    double offsetZ = -Math.sin(this.yaw) * distanceH;
    return new AMVector3(this.field_70165_t + offsetX, this.field_70163_u + 1.9500000476837158D, this.field_70161_v + offsetZ);
  }
  
  /**
   * The hip points sit closer in (0.27) at the hands' height of 1.3, so leg bolts start inside the
   * arm span.
   */
  private AMVector3 getPelvisLeft()
  {
    double distanceH = 0.27000001072883606D;
    double offsetX = -Math.cos(this.yaw) * distanceH;
    double offsetZ = Math.sin(this.yaw) * distanceH;
    return new AMVector3(this.field_70165_t + offsetX, this.field_70163_u + 1.2999999523162842D, this.field_70161_v + offsetZ);
  }
  
  private AMVector3 getPelvisRight()
  {
    double distanceH = 0.27000001072883606D;
    double offsetX = Math.cos(this.yaw) * distanceH;
    double offsetZ = -Math.sin(this.yaw) * distanceH;
    return new AMVector3(this.field_70165_t + offsetX, this.field_70163_u + 1.2999999523162842D, this.field_70161_v + offsetZ);
  }
  
  /**
   * The hands reach 0.55 out, wider than the shoulders' 0.4, so each arm bolt slants outward and
   * down from 1.95 to 1.3.
   */
  private AMVector3 getLeftHand()
  {
    double distanceH = 0.550000011920929D;
    double offsetX = -Math.cos(this.yaw) * distanceH;
    double offsetZ = Math.sin(this.yaw) * distanceH;
    return new AMVector3(this.field_70165_t + offsetX, this.field_70163_u + 1.2999999523162842D, this.field_70161_v + offsetZ);
  }
  
  private AMVector3 getRightHand()
  {
    double distanceH = 0.550000011920929D;
    double offsetX = Math.cos(this.yaw) * distanceH;
    double offsetZ = -Math.sin(this.yaw) * distanceH;
    return new AMVector3(this.field_70165_t + offsetX, this.field_70163_u + 1.2999999523162842D, this.field_70161_v + offsetZ);
  }
  
  /**
   * The feet sit 0.3 out at height 0.2, so each leg bolt runs from 1.3 down to 0.2.
   */
  private AMVector3 getLeftFoot()
  {
    double distanceH = 0.30000001192092896D;
    double offsetX = -Math.cos(this.yaw) * distanceH;
    double offsetZ = Math.sin(this.yaw) * distanceH;
    return new AMVector3(this.field_70165_t + offsetX, this.field_70163_u + 0.20000000298023224D, this.field_70161_v + offsetZ);
  }
  
  private AMVector3 getRightFoot()
  {
    double distanceH = 0.30000001192092896D;
    double offsetX = Math.cos(this.yaw) * distanceH;
    double offsetZ = -Math.sin(this.yaw) * distanceH;
    return new AMVector3(this.field_70165_t + offsetX, this.field_70163_u + 0.20000000298023224D, this.field_70161_v + offsetZ);
  }
  
  /**
   * The head and core lie on the vertical axis and ignore yaw, so they never move with rotation.
   */
  private AMVector3 getHead()
  {
    return new AMVector3(this.field_70165_t, this.field_70163_u + 2.0999999046325684D, this.field_70161_v);
  }
  
  private AMVector3 getCore()
  {
    return new AMVector3(this.field_70165_t, this.field_70163_u + 1.649999976158142D, this.field_70161_v);
  }
  
  public boolean func_70650_aV()
  {
    return true;
  }
  
  @Override
  public int func_70667_aM()
  {
    return 20;
  }
  
  public int func_70658_aO()
  {
    return 15;
  }
  
  @Override
  public void func_70071_h_()
  {
    if (this.field_70170_p != null) {
      // Particles are drawn only on the client side. The else branch below runs only on the server
      // side.
      if (this.field_70170_p.field_72995_K)
      {
        // 625 is 25 squared, so bolts only appear within 25 units of a local player who can see
        // the elemental. updateYaw must run before spawnLivingParticles because every limb offset
        // reads the cached yaw.
        if ((AMCore.proxy.utils.getDistanceSqToLocalPlayer(this) <= 625.0D) && (AMCore.proxy.utils.localPlayerCanSee(this)))
        {
          updateYaw();
          spawnLivingParticles();
        }
      }
      else if (AMCore.proxy.ExtendedPropertiesFor(this).getCurrentMana() <= 0.0F) {
        // Out of mana: the elemental dies
        func_70097_a(DamageSource.field_76377_j, 500);
      }
    }
    // Runs after the lethal damage too, so the parent tick still processes a mob that has just
    // been killed.
    super.func_70071_h_();
  }
  
  private void spawnLivingParticles()
  {
    // Draws nothing while func_70630_aN() is zero or below.
    if (func_70630_aN() <= 0) {
      return;
    }
    // Each point starts null and is computed at most once per call. The torso bolts reuse a
    // shoulder or hip point already built for a limb bolt.
    AMVector3 shouldersLeft = null;
    AMVector3 shouldersRight = null;
    AMVector3 handLeft = null;
    AMVector3 handRight = null;
    AMVector3 footLeft = null;
    AMVector3 footRight = null;
    AMVector3 pelvisLeft = null;
    AMVector3 pelvisRight = null;
    AMVector3 head = null;
    AMVector3 core = null;
    
    // One draw from 0 to 99 selects the bolts. The ranges overlap and use strict bounds. For
    // example, 30 fires the right arm (10<30<35) and the left leg (20<30<45) but not the right leg
    // (30>30 fails).
    int rnd = this.field_70146_Z.nextInt(100);
    int boltType = 2;
    
    // The random number is drawn before this check, so the generator still advances when effects
    // are off.
    if (AMCore.config.NoGFX()) {
      return;
    }
    if (rnd < 25)
    {
      if (shouldersLeft == null) {
        shouldersLeft = getShouldersLeft();
      }
      if (handLeft == null) {
        handLeft = getLeftHand();
      }
      AMCore.proxy.utils.BoltFromPointToPoint(this.field_70170_p, shouldersLeft.x, shouldersLeft.y, shouldersLeft.z, handLeft.x, handLeft.y, handLeft.z, boltType);
    }
    if ((rnd < 35) && (rnd > 10))
    {
      if (shouldersRight == null) {
        shouldersRight = getShouldersRight();
      }
      if (handRight == null) {
        handRight = getRightHand();
      }
      AMCore.proxy.utils.BoltFromPointToPoint(this.field_70170_p, shouldersRight.x, shouldersRight.y, shouldersRight.z, handRight.x, handRight.y, handRight.z, boltType);
    }
    if ((rnd < 45) && (rnd > 20))
    {
      if (pelvisLeft == null) {
        pelvisLeft = getPelvisLeft();
      }
      if (footLeft == null) {
        footLeft = getLeftFoot();
      }
      AMCore.proxy.utils.BoltFromPointToPoint(this.field_70170_p, pelvisLeft.x, pelvisLeft.y, pelvisLeft.z, footLeft.x, footLeft.y, footLeft.z, boltType);
    }
    if ((rnd < 55) && (rnd > 30))
    {
      if (pelvisRight == null) {
        pelvisRight = getPelvisRight();
      }
      if (footRight == null) {
        footRight = getRightFoot();
      }
      AMCore.proxy.utils.BoltFromPointToPoint(this.field_70170_p, pelvisRight.x, pelvisRight.y, pelvisRight.z, footRight.x, footRight.y, footRight.z, boltType);
    }
    // Torso and head bolts appear only at full graphics. Lower settings draw limb bolts alone.
    if (AMCore.config.FullGFX())
    {
      if ((rnd < 65) && (rnd > 40))
      {
        if (core == null) {
          core = getCore();
        }
        if (shouldersLeft == null) {
          shouldersLeft = getShouldersLeft();
        }
        AMCore.proxy.utils.BoltFromPointToPoint(this.field_70170_p, shouldersLeft.x, shouldersLeft.y, shouldersLeft.z, core.x, core.y, core.z, boltType);
      }
      if ((rnd < 75) && (rnd > 50))
      {
        if (core == null) {
          core = getCore();
        }
        if (shouldersRight == null) {
          shouldersRight = getShouldersRight();
        }
        AMCore.proxy.utils.BoltFromPointToPoint(this.field_70170_p, shouldersRight.x, shouldersRight.y, shouldersRight.z, core.x, core.y, core.z, boltType);
      }
      // Values 76 to 99 fire only this core-to-left-hip bolt, except that 76 to 84 also fire the
      // head bolt.
      if ((rnd < 100) && (rnd > 75))
      {
        if (core == null) {
          core = getCore();
        }
        if (pelvisLeft == null) {
          pelvisLeft = getPelvisLeft();
        }
        AMCore.proxy.utils.BoltFromPointToPoint(this.field_70170_p, core.x, core.y, core.z, pelvisLeft.x, pelvisLeft.y, pelvisLeft.z, boltType);
      }
      if ((rnd < 80) && (rnd > 55))
      {
        if (core == null) {
          core = getCore();
        }
        if (pelvisRight == null) {
          pelvisRight = getPelvisRight();
        }
        AMCore.proxy.utils.BoltFromPointToPoint(this.field_70170_p, core.x, core.y, core.z, pelvisRight.x, pelvisRight.y, pelvisRight.z, boltType);
      }
      if ((rnd < 85) && (rnd > 60))
      {
        if (head == null) {
          head = getHead();
        }
        // The head bolt is a short segment dropping 0.1, which reads as a spark at the head.
        AMCore.proxy.utils.BoltFromPointToPoint(this.field_70170_p, head.x, head.y, head.z, head.x, head.y - 0.1D, head.z, boltType);
      }
    }
  }
  
  protected void func_70600_l(int par1)
  {
    // Passes the arcane essence id with count 1 to func_70025_b and ignores par1.
    func_70025_b(ArsMagicaItemsCommonProxy.arcaneEssence.field_77779_bT, 1);
  }
  
  protected int func_70633_aT()
  {
    return -1;
  }
  
  protected String func_70639_aQ()
  {
    return "mana_elem_living";
  }
  
  protected String func_70621_aR()
  {
    return "mana_elem_hurt";
  }
  
  protected String func_70673_aS()
  {
    return "mana_elem_death";
  }
  
  private void initAI()
  {
    // Configures the navigator before any task is added.
    func_70661_as().func_75491_a(true);
    // Lower numbers take precedence in these task lists, so the drain attack at 3 overrides moving
    // (5, 7) and looking (8).
    this.field_70714_bg.func_75776_a(3, new EntityAIManaDrainBolt(this, this.hostileSpeed, 35, 1, 10));
    this.field_70714_bg.func_75776_a(5, new EntityAIMoveTwardsRestriction(this, this.field_70697_bw));
    this.field_70714_bg.func_75776_a(7, new EntityAIWander(this, this.field_70697_bw));
    this.field_70714_bg.func_75776_a(8, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
    this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
    
    // Retaliating against an attacker outranks seeking targets. Players and summoned creatures
    // share priority 3 and range 16 but differ in the boolean passed.
    this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
    this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 16.0F, 0, true));
    this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntitySummonedCreature.class, 16.0F, 0, false));
  }
}
