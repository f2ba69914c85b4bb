/*
 * Abstract base for summoned creatures, each bound to an owning living entity through a numeric
 * entity id kept in a watched data slot. The constructor sets the speed, builds the movement and
 * targeting tasks through InitAI and its overridable hooks, then creates the inventory. setOwner
 * records the link on both sides, GetOwningEntity finds the owner again by scanning the world's
 * entity list, and Unsummon clears the link, including on death. Timed summons count ticks and
 * then take heavy unsummon damage, damage from some attackers is halved, and team-based player
 * targeting is added once, when the owner is first found.
 */
package welrevio.arsmagica.entities;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.SummonInventory;
import welrevio.arsmagica.entities.ai.EntityAINearestTargetAdvanced;
import welrevio.arsmagica.entities.ai.EntityAISummonFollowOwner;
import welrevio.arsmagica.entities.ai.EntityAITargetByTeam;
import welrevio.arsmagica.entities.ai.TargetTypes;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILeapAtTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.pathfinding.PathEntity;
import net.minecraft.potion.Potion;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public abstract class EntitySummonedCreature extends EntityCreature {

	/**
	 * Read and set only through ShouldStay and SetStay; nothing in this class acts on it.
	 */
	protected boolean shouldStay = false;
	/**
	 * Stays true until SetSummonDuration is called, and while it is true func_70071_h_ never
	 * counts ticks.
	 */
	protected boolean PermanentSummon = true;
	/**
	 * Incremented once per func_70071_h_ call, and only for non-permanent summons.
	 */
	protected int TicksAlive = 0;
	protected int SummonDurationInTicks = 0;
	/**
	 * Slot 17 holds the owner's entity id, which stays 0 until setOwner writes it.
	 */
	private static final int DATA_WATCHER_OWNER_ID = 17;
	/**
	 * Guards the one-time team-targeting setup in func_70636_d.
	 */
	private boolean targetAIAdded = false;
	/**
	 * Still null while InitAI and AddAdditionalAITasks run, because the constructor creates it
	 * after them.
	 */
	public SummonInventory inventory;

	public EntitySummonedCreature(World par1World) {
		super(par1World);
		// The speed has to be set before InitAI because the wander task is built from
		// field_70697_bw.
		this.field_70697_bw = this.MovementSpeed();
		// Runs inside this constructor, so subclass overrides of the hook methods execute before
		// the subclass constructor body and must not rely on subclass fields.
		this.InitAI();
		this.inventory = new SummonInventory(this);
	}

	/**
	 * Summoned creatures are not valid targets for this creature.
	 */
	public boolean func_48100_a(Class par1Class) {
		// This class and any subclass, such as EntitySummonedEarthGolem.class, return false.
		if (EntitySummonedCreature.class.isAssignableFrom(par1Class))
			return false;
		return true;
	}

	/**
	 * Switches to timed mode; a duration of 0 or less expires on the first tick, because
	 * TicksAlive is already 1 when it is first compared.
	 */
	public void SetSummonDuration(int tickDuration) {
		this.SummonDurationInTicks = tickDuration;
		this.PermanentSummon = false;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Registers byte 0 at index 16 and 0 in the owner slot; the owner slot must exist before
		// getOwner or setOwner use it.
		this.field_70180_af.func_75682_a(16, (byte) 0);
		this.field_70180_af.func_75682_a(DATA_WATCHER_OWNER_ID, Integer.valueOf(0));
	}

	protected boolean CanSwim() {
		return true;
	}
	
	protected boolean BreakDoors() {
		return false;
	}

	protected boolean AvoidWater() {
		return false;
	}

	protected boolean PassOpenWoodenDoors() {
		return true;
	}

	protected boolean PassClosedWoodenDoors() {
		return false;
	}
	
	protected boolean GuardPlayer() {
		return false;
	}
	
	protected boolean AttacksMelee() {
		return true;
	}

	protected boolean LeapToTarget() {
		return false;
	}

	protected int AttackStrength() {
		return 2;
	}
	
	protected float MovementSpeed() {
		return 0.5f;
	}
	
	protected float AttackMovementSpeed() {
		return this.MovementSpeed();
	}

	protected boolean DisableTeamTarget() {
		return false;
	}
	
	protected void InitAI() {
		// With GuardPlayer true the follow task gets priority 1, the same as swimming, and
		// otherwise it gets 3.
		this.field_70714_bg.func_75776_a(GuardPlayer() ? 1 : 3, new EntityAISummonFollowOwner(this, 0.3f, 10F, 5f));
		if (this.CanSwim()) {
			this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
		}
		this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, this.field_70697_bw));
		this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
		this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
		// Looks for targets within 32, skips creepers, light mages and villagers, and ranks any
		// IMob or tower guardian at priority 1.
		EntityAINearestTargetAdvanced targetTask = new EntityAINearestTargetAdvanced(this, 32, 0, false, true);
		targetTask.addExclusion(EntityCreeper.class);
		targetTask.addExclusion(EntityLightMage.class);
		targetTask.addExclusion(EntityVillager.class);
		targetTask.addTargetWithPriority(IMob.class, TargetTypes.DAMAGE, 1);
		targetTask.addTargetWithPriority(EntityTowerGuardian.class, TargetTypes.DAMAGE, 1);
		this.field_70715_bh.func_75776_a(2, targetTask);
		this.field_70715_bh.func_75776_a(2,
				new EntityAINearestAttackableTarget(this, EntityGhast.class, 16.0F, 0, true));
		// The melee tasks chase IMob and tower guardians at AttackMovementSpeed; tasks against
		// players are added only later, in func_70636_d.
		if (AttacksMelee()) {
			this.field_70714_bg.func_75776_a(2,
					new EntityAIAttackOnCollide(this, IMob.class, this.AttackMovementSpeed(), false));
			this.field_70714_bg.func_75776_a(2,
					new EntityAIAttackOnCollide(this, EntityTowerGuardian.class, this.AttackMovementSpeed(), false));
		}
		if (LeapToTarget())
			this.field_70714_bg.func_75776_a(7, new EntityAILeapAtTarget(this, 0.3f));

		// Called last, so subclass tasks come after every shared task.
		this.AddAdditionalAITasks();
	}

	protected abstract void AddAdditionalAITasks();
	
	public boolean func_70650_aV() {
		return true;
	}

	/**
	 * Damage is AttackStrength plus 3 shifted by the amplifier of potion field_76420_g, minus 2
	 * shifted by that of field_76437_t; with strength 2 and amplifier 1 on the first, 2 + (3 << 1)
	 * = 8.
	 */
	public boolean func_70652_k(Entity par1Entity) {
		int i = this.AttackStrength();

		if (this.func_70644_a(Potion.field_76420_g)) {
			i += 3 << this.func_70660_b(Potion.field_76420_g).func_76458_c();
		}

		if (this.func_70644_a(Potion.field_76437_t)) {
			i -= 2 << this.func_70660_b(Potion.field_76437_t).func_76458_c();
		}

		return par1Entity.func_70097_a(DamageSource.func_76358_a(this), i);
	}

	@Override
	public abstract int func_70667_aM();

	protected boolean func_70692_ba() {
		return false;
	}

	/**
	 * Returns the volume for the sounds this mob makes.
	 */
	protected float func_70599_aP() {
		return 0.4F;
	}

	/**
	 * Returns the item ID for the item the mob drops on death.
	 */
	protected int func_70633_aT() {
		return -1;
	}

	@Override
	public void func_70645_a(DamageSource d) {
		// The owner's summon record is cleared first, then the inventory drops, then the inherited
		// handling runs.
		this.Unsummon();

		inventory.dropAllItems();

		super.func_70645_a(d);
	}

	/**
	 * Returns 0 when no owner has been set, which is the default registered in func_70088_a.
	 */
	public int getOwner() {
		return this.field_70180_af.func_75679_c(DATA_WATCHER_OWNER_ID);
	}

	public void setOwner(int ownerEntityID) {
		// Acts only when the world's field_72995_K flag is false; otherwise the call does nothing.
		if (!this.field_70170_p.field_72995_K) {
			this.field_70180_af.func_75692_b(DATA_WATCHER_OWNER_ID, ownerEntityID);
			List list = this.field_70170_p.field_72996_f;
			EntityLiving entity = null;
			// Searches the world's entity list in order for a living entity whose field_70157_k
			// matches, and the first match wins.
			for (Object obj : list) {
				if (obj instanceof EntityLiving) {
					EntityLiving entityLiving = (EntityLiving) obj;
					if (entityLiving.field_70157_k == ownerEntityID) {
						entity = entityLiving;
						break;
					}
				}
			}
			if (entity != null) {
				// The owner's extended properties store this creature's id, so the link can be
				// followed from either side.
				AMCore.proxy.ExtendedPropertiesFor(entity).SetSummon(this.field_70157_k);
			} else {
				// no owner? no point is sticking around...
				this.func_70106_y();
			}
		}
	}

	public boolean ShouldStay() {
		return this.shouldStay;
	}

	public void SetStay(boolean b) {
		this.shouldStay = b;
	}

	/**
	 * Uses the same scan as setOwner with the stored id, and returns null when no living entity in
	 * the list has that id.
	 */
	public EntityLiving GetOwningEntity() {
		EntityLiving owningEntity = null;
		List list = this.field_70170_p.field_72996_f;
		int entityID = this.getOwner();
		for (Object obj : list) {
			if (obj instanceof EntityLiving) {
				EntityLiving entityLiving = (EntityLiving) obj;
				if (entityLiving.field_70157_k == entityID) {
					owningEntity = entityLiving;
					break;
				}
			}
		}
		return owningEntity;
	}

	/**
	 * Paths to owningEntity within a range of 16 using the door and water hooks; when there is no
	 * path and par3 is over 12, the creature is placed beside the owner instead.
	 */
	protected void setPathEntity(Entity owningEntity, float par3) {
		PathEntity pathentity = this.field_70170_p.func_72865_a(this, owningEntity, 16, PassOpenWoodenDoors(),
				PassClosedWoodenDoors(), AvoidWater(), this.CanSwim());

		if (pathentity == null && par3 > 12.0F) {
			// Corner of a 5 by 5 area centred on the owner's block; for example, an owner x of
			// 10.7 gives i = 8 and columns 8 to 12.
			int i = MathHelper.func_76128_c(owningEntity.field_70165_t) - 2;
			int j = MathHelper.func_76128_c(owningEntity.field_70161_v) - 2;
			int k = MathHelper.func_76128_c(owningEntity.field_70121_D.field_72338_b);

			for (int l = 0; l <= 4; ++l) {
				for (int i1 = 0; i1 <= 4; ++i1) {
					// Only the outer ring of the area is tried, and a cell qualifies when
					// func_72809_s holds for the block under it and fails for the two blocks above
					// it; the first qualifying cell in scan order is used.
					if ((l < 1 || i1 < 1 || l > 3 || i1 > 3) && this.field_70170_p.func_72809_s(i + l, k - 1, j + i1)
							&& !this.field_70170_p.func_72809_s(i + l, k, j + i1)
							&& !this.field_70170_p.func_72809_s(i + l, k + 1, j + i1)) {
						// Places the creature at the centre of the chosen cell and keeps its
						// current rotation.
						this.func_70012_b(i + l + 0.5F, k, j + i1 + 0.5F, this.field_70177_z, this.field_70125_A);
						return;
					}
				}
			}
		} else {
			// Reached when a path was found or par3 is 12 or less.
			this.func_70778_a(pathentity);
		}
	}

	@Override
	public boolean func_70097_a(final DamageSource par1DamageSource, int par2) {
		// reduce amount of damage from mobs / etc.
		Entity attackingEntity = par1DamageSource.func_76346_g();
		// Damage from an attacking entity that is neither a player nor an arrow is halved,
		// rounding up, so 5 becomes 3 and 1 stays 1; damage with no attacking entity is not
		// reduced.
		if (attackingEntity != null && !(attackingEntity instanceof EntityPlayer) && !(attackingEntity instanceof EntityArrow)) {
			par2 = (par2 + 1) / 2;
		}
		if (super.func_70097_a(par1DamageSource, par2)) {
			final Entity entity = attackingEntity;

			// After an accepted hit, the attacker becomes field_70789_a only when no owner is
			// found; an owned creature keeps its current value.
			if (entity != this && entity != null) {
				EntityLiving ownerEntity = this.GetOwningEntity();
				if (ownerEntity != null) {
					return true;
				}
				this.field_70789_a = entity;
			}
			return true;
		}
		return false;
	}

	@Override
	public void func_70071_h_() {

		// From the tick on which TicksAlive reaches the duration, every tick deals 5000 unsummon
		// damage before the inherited update runs.
		if (!PermanentSummon) {
			TicksAlive++;
			if (TicksAlive >= SummonDurationInTicks) {
				this.func_70097_a(AMCore.proxy.unsummon, 5000);
			}
		}

		super.func_70071_h_();
	}

	@Override
	public void func_70636_d() {
		// Retried on every call until the owner id resolves through func_73045_a; once it does,
		// the flag is set even for an owner that is not a player or has no team, so the setup
		// never runs again.
		if (!this.targetAIAdded) {
			int ownerId = this.field_70180_af.func_75679_c(DATA_WATCHER_OWNER_ID);
			EntityLiving owningEntity = (EntityLiving) this.field_70170_p.func_73045_a(ownerId);
			if (owningEntity != null) {
				targetAIAdded = true;
				if (owningEntity instanceof EntityPlayer) {
					EntityPlayer player = (EntityPlayer) owningEntity;
					ScorePlayerTeam team = player.field_70170_p.func_96441_U()
							.func_96508_e(player.field_71092_bJ);

					if (team != null) {
						String teamName = team.func_96669_c();

						// AMCore.teamHostility maps the owner's team name to a target team, and
						// nothing is added when there is no entry.
						String teamTarget = (String) AMCore.teamHostility.get(teamName);

						if (teamTarget != null) {
							// Team targeting at priority 1 and melee against players are added
							// only for owners whose team has a hostility entry.
							this.field_70715_bh.func_75776_a(1, new EntityAITargetByTeam(this, teamTarget, 10));
							if (AttacksMelee()) {
								this.field_70714_bg.func_75776_a(2,
										new EntityAIAttackOnCollide(this, EntityPlayer.class, this.AttackMovementSpeed(), false));
							}
						}

					}
				}
			}
		}

		super.func_70636_d();
	}

	public void Unsummon() {
		// The 5000 unsummon damage is applied only while field_70128_L is false, but the owner's
		// record is cleared whenever the owner can be found.
		if (!this.field_70128_L) {
			this.func_70097_a(AMCore.proxy.unsummon, 5000);
		}
		EntityLiving owner = this.GetOwningEntity();
		if (owner != null) {
			AMCore.proxy.ExtendedPropertiesFor(owner).ClearSummon();
		}
	}
}
