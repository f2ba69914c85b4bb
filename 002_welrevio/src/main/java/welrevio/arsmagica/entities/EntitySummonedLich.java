package welrevio.arsmagica.entities;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.navigation.PathNavigator;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntitySummonedLich extends EntitySummonedCreature{

	/**
	 * One stack shared by every lich; the attack code reads its projectile gravity, bounces and
	 * life from this item, so the item must implement IHaveProjectile.
	 */
	private static final ItemStack defaultHeldItem = new ItemStack(AMCore.proxy.spells.arcaneBolt, 1);     
	private int floatTicks = 0;
	private PathNavigator nav;

	private int reflectTicks;
	private ItemStack reflectStack;

	public EntitySummonedLich(World par1World)
	{
		super(par1World);
		field_70697_bw = 0.3F;
		func_70105_a(1.0F, 2.0F);
		field_70750_az = AMCore.proxy.GetMobTexturePath("summon_lich.png");
		// The lich starts with 20000 of 20000 mana at magic level 25.
		AMCore.proxy.ExtendedPropertiesFor(this).setCastingMode(1);
		AMCore.proxy.ExtendedPropertiesFor(this).setMagicLevel(25);
		AMCore.proxy.ExtendedPropertiesFor(this).setMaxMana(20000);
		AMCore.proxy.ExtendedPropertiesFor(this).setCurrentMana(20000);
		nav = new PathNavigator(this);
		reflectTicks = 0;
		reflectStack = new ItemStack(SpellList.spellReflect);
	}
	
	/**
	 * Sets a 300-count cooldown that func_70626_be counts down once per call, then applies the
	 * reflect spell to the lich itself.
	 */
	private void doReflect(){
		reflectTicks = 300;
		AMCore.spellHelper.ApplyEffectToEntity(SpellList.spellReflect, reflectStack, this, field_70170_p, this, 1);
		func_71038_i();
	}
	
	@Override
	public boolean func_70650_aV() {
		return false;
	}


	@Override
	public int func_70667_aM()
	{
		return 8;
	}

	/**
	 * Empty override: nothing from the superclass runs for this call.
	 */
	@Override
	public void func_70069_a(float par1)
	{
	}


	public int func_70658_aO()
	{
		return 15;
	}

	public int func_70627_aG()
	{
		return 360;
	}

	protected String func_70639_aQ()
	{
		return AMCore.proxy.GetResourceSoundName("lich_living");
	}


	protected String func_70621_aR()
	{
		return AMCore.proxy.GetResourceSoundName("lich_hurt");
	}

	protected String func_70673_aS()
	{
		return AMCore.proxy.GetResourceSoundName("lich_death");
	}

	
    /**
     * Nothing happens unless f is below 10. A new bolt is fired only when field_70724_aR is 0, and
     * firing sets it to 20.
     */
    protected void func_70785_a(Entity entity, float f)
    {        
        if (f < 10.0F)
        {
            double deltaX = entity.field_70165_t - field_70165_t;
            double deltaZ = entity.field_70161_v - field_70161_v;
            if (field_70724_aR == 0)
            {
                EntitySpellProjectile entityspell = new EntitySpellProjectile(field_70170_p, this, 1);
                entityspell.SetSpellEffect(defaultHeldItem);
                entityspell.SetGravity(((IHaveProjectile)defaultHeldItem.func_77973_b()).ProjectileGravity(defaultHeldItem));
                entityspell.SetBounces(((IHaveProjectile)defaultHeldItem.func_77973_b()).NumBounces(defaultHeldItem));
                entityspell.setMaxAge(((IHaveProjectile)defaultHeldItem.func_77973_b()).ProjectileLife(defaultHeldItem));
                entityspell.SetProjectileTexture(CommonProxy.spellProjectileArcane);
                
                // Aims 0.7 below the target's func_70047_e height, relative to where the
                // projectile starts. Target y 64, func_70047_e 1.62, projectile y 65 gives 64 +
                // 1.62 - 0.7 - 65 = -0.08.
                double targetY = entity.field_70163_u + entity.func_70047_e() - 0.7f - entityspell.field_70163_u ;
				// The projectile is spawned before its heading is set.
				field_70170_p.func_72838_d(entityspell);           
				entityspell.setSpellProjectileHeading(deltaX, targetY, deltaZ, 1.6F, 12F);

                field_70724_aR = 20;
                func_71038_i();
            }
            // Converts the direction to the target into degrees offset by -90. deltaX 0, deltaZ 1
            // gives 90 - 90 = 0.
            field_70177_z = (float)((Math.atan2(deltaZ, deltaX) * 180D) / 3.1415927410125732D) - 90F;
            field_70787_b = true;
        }
    }


	@Override
	protected void func_70626_be()
	{
		super.func_70626_be();

		// Reflect cooldown; func_70097_a recasts reflect only once this reaches 0.
		if (reflectTicks > 0) reflectTicks--;
		
		// Target and owner logic runs only when field_70787_b is false and the navigator has no
		// path.
		if (!field_70787_b && !nav.HasPath())
		{
			EntityLiving owner = GetOwningEntity();
			if (owner != null)
			{
				float f = owner.func_70032_d(this);

				// Further than 10 from the owner: drop any target and head back to the owner.
				if (f > 10.0f){
					field_70789_a = null;
					nav.GenerateWaypointToEntity(owner, field_70170_p);
				}
				else{
					if (field_70789_a == null){
						//find an entity to attack

						List list = this.field_70170_p.func_72872_a(EntityMob.class, AxisAlignedBB.func_72330_a(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70165_t + 1, this.field_70163_u + 1, this.field_70161_v + 1).func_72314_b(16, 4D, 16D));
						// Ghasts are searched in a wider box (32, 16, 32) than the other kinds
						// (16, 4, 16).
						List ghasts = this.field_70170_p.func_72872_a(EntityGhast.class, AxisAlignedBB.func_72330_a(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70165_t + 1, this.field_70163_u + 1, this.field_70161_v + 1).func_72314_b(32D, 16D, 32D));
						List towerGuardians = this.field_70170_p.func_72872_a(EntityTowerGuardian.class, AxisAlignedBB.func_72330_a(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70165_t + 1, this.field_70163_u + 1, this.field_70161_v + 1).func_72314_b(16, 4D, 16D));
						List players = this.field_70170_p.func_72872_a(EntityPlayer.class, AxisAlignedBB.func_72330_a(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70165_t + 1, this.field_70163_u + 1, this.field_70161_v + 1).func_72314_b(16, 4D, 16D));
						list.addAll(ghasts);
						list.addAll(towerGuardians);
						list.addAll(players);

						Entity newTarget = null;		
						ScorePlayerTeam team = null;
						String hostileTeam = null;
						// Players are candidates only if the owner is a player whose team maps to
						// a hostile team in AMCore.teamHostility.
						if (owner instanceof EntityPlayer){
							team = ((EntityPlayer)owner).field_70170_p.func_96441_U().func_96508_e(((EntityPlayer)owner).field_71092_bJ);
							if (team != null) hostileTeam = (String)AMCore.teamHostility.get(team.func_96669_c());
						}
						for (int i = 0; i < list.size(); ++i)
						{
							Entity ent = (Entity)list.get(i);
							if (!ent.equals(owner)){

								if (!this.func_70685_l(ent)){
									continue;
								}
								if (ent instanceof EntityPlayer){
									if (hostileTeam == null) continue;
									EntityPlayer player = (EntityPlayer)ent;											
									ScorePlayerTeam target_team = player.field_70170_p.func_96441_U().func_96508_e(player.field_71092_bJ);
									// A player is kept only if their team name equals the owner's
									// hostile team.
									if (target_team == null || !target_team.func_96669_c().equals(hostileTeam)) continue;
								}

								// Keeps the nearest candidate. On equal distance the earlier one
								// in the list stays.
								if (newTarget == null) newTarget = ent;
								else{
									double curDist = newTarget.func_70032_d(this);
									double newDist = ent.func_70032_d(this);
									if (newDist < curDist) newTarget = ent;
								}
							}
						}

						if (newTarget != null){
							this.func_70784_b(newTarget);
							nav.GenerateWaypointToEntity(newTarget, field_70170_p);
						}
						else{
							field_70789_a = null;
							if (f > 10.0f) nav.GenerateWaypointToEntity(owner, field_70170_p);
						}

					}
					else{
						//already have a target. check to see if we should persue, otherwise remove. 
						if (field_70789_a.field_70128_L || !func_70685_l(field_70789_a)){
							field_70789_a = null;
						}
					}
				}
			}
			else this.func_70106_y();
		}
	}

	@Override
	public boolean func_70097_a(DamageSource damagesource, int i) {
		boolean success = super.func_70097_a(damagesource, i);
		// Every hit the lich survives recasts reflect once the cooldown has reached 0, so reflect
		// fires at most once per 300 counts.
		if (!this.field_70128_L){
			if (this.reflectTicks == 0){
				doReflect();
			}
		}
		return success;
	}

	@Override
	public void func_70071_h_()
	{
		if (field_70170_p.func_72935_r() && !field_70170_p.field_72995_K)
		{
			float f = func_70013_c(1.0F);
			// Needs f above 0.5 and passes a random roll. At f = 1.0 that is nextFloat * 30 < 1.2,
			// about a 4% chance per tick.
			if (f > 0.5F && field_70170_p.func_72937_j(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u), MathHelper.func_76128_c(field_70161_v)) && field_70146_Z.nextFloat() * 30F < (f - 0.4F) * 2.0F)
			{
				func_70015_d(8);
			}
		}

		// Vertical motion is zeroed every tick before any navigator movement and before super
		// runs.
		field_70181_x = 0;
		if (nav.HasPath()){
			nav.tryMoveFlying(field_70170_p, this);
		}

		super.func_70071_h_();
	}

	public double GetDistanceToGround(){
		World world = this.field_70170_p;
		int yCoord = (int)Math.floor(this.field_70163_u);
		double Distance = 0;
		int BlockID = world.func_72798_a((int)Math.floor(this.field_70165_t), yCoord, (int)Math.floor(this.field_70161_v));
		Block block = Block.field_71973_m[BlockID];
		while (true) {
			if (block != null && block.func_71935_l()) break;
			yCoord--;
			Distance = this.field_70163_u - yCoord;
			BlockID = world.func_72798_a((int)Math.floor(this.field_70165_t), yCoord, (int)Math.floor(this.field_70161_v));
			block = Block.field_71973_m[BlockID];
			if (Distance >= 15)	return 15;
		}
		Distance = this.field_70163_u - yCoord;
		return Distance;
	}

	@Override
	protected void AddAdditionalAITasks() {		
	}
	
	@Override
    public ItemStack func_70694_bm()
    {    	
        return defaultHeldItem;
    }


}
