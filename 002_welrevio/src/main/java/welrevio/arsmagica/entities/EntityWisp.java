/*
 * A small flying creature that drifts between random waypoints near the ground, follows a nearby
 * player while charmed, and strikes back at any player who hurts it. The angry and charmed flags
 * live in slots 21 and 20 of field_70180_af, so the client sees them and colors its particles by
 * them. On the server, func_70636_d picks a mode and waypoint on each call and then steers through
 * nav.tryMoveFlying; on the client it advances the animation frame and the bobbing offset. The
 * damage override starts a vendetta, which the server loop ends once the target is gone or more
 * than 15 blocks away. Both flags are saved to and restored from NBT.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.navigation.PathNavigator;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityFlying;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityWisp extends EntityFlying
{
	/**
	 * Filled by findClosestPlayer within 15 blocks; cleared when the charm breaks or anger ends.
	 */
	private EntityPlayer closestPlayer;
	private PathNavigator nav;
	/**
	 * Cooldown that drops by one on every server call and may go negative; new waypoints are made
	 * only once it is below 1.
	 */
	private int waypointGenTicks;
	private int attackTicks;
	private EntityPlayer vendettaTarget;

	private boolean isCharmed;

	private int frameIndex;
	private int frameTicks;

	public EntityWisp(World par1World)
	{
		super(par1World);
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("mob_wisp.png");

		this.func_70105_a(0.4f, 0.4f);
		closestPlayer = null;
		nav = new PathNavigator(this);
		waypointGenTicks = 0;
		this.field_70697_bw = 0.25F;
		isCharmed = false;
		attackTicks = 0;
		frameIndex = 0;
		frameTicks = 0;
		field_70129_M = 0f;
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
		// Both bytes start at 0 (not angry, not charmed) and must be registered before any getter
		// or setter runs.
		this.field_70180_af.func_75682_a(IS_ANGRY_KEY, (byte)0);
		this.field_70180_af.func_75682_a(IS_CHARMED_KEY, (byte)0);
	}

	@Override
	public int func_70667_aM()
    {
        return 10;
    }

	private static final int IS_ANGRY_KEY = 21;
	private static final int IS_CHARMED_KEY = 20;
	public boolean getIsAngry()
	{
		return this.field_70180_af.func_75683_a(IS_ANGRY_KEY) == 1;
	}
	public void setIsAngry(boolean isAngry)
	{
		this.field_70180_af.func_75692_b(IS_ANGRY_KEY, isAngry ? (byte)1 : (byte)0);
	}

	public boolean getHasTarget()
	{
		return closestPlayer != null;
	}

	public boolean getIsCharmed()
	{
		return this.field_70180_af.func_75683_a(IS_CHARMED_KEY) == 1;
	}

	public void setIsCharmed(boolean yesNo)
	{
		this.field_70180_af.func_75692_b(IS_CHARMED_KEY, yesNo ? (byte)1 : (byte)0);
	}

	public int func_70070_b(float par1)
	{
		return 263408;
	}


	@Override
	public float func_70013_c(float par1)
	{
		return 1.0F;
	}

	private EntityPlayer getPlayerToFollow()
	{
		return closestPlayer;
	}

	private void findClosestPlayer()
	{
		closestPlayer = field_70170_p.func_72977_a(field_70165_t, field_70163_u, field_70161_v, 15.0D);
	}

	private boolean shouldGenerateNewWaypoint()
	{
		// Returns true only when the cooldown has run out and nav lacks a waypoint or a path.
		if ((nav.HasWaypoint() && nav.HasPath()) || waypointGenTicks > 0)
		{
			return false;
		}
		else return true;
	}

	public int getFrameIndex()
	{
		return frameIndex;
	}

	/**
	 * Scans down from ceil(y) until func_72798_a returns nonzero: a wisp at y 70.2 above a nonzero
	 * block at 64 starts at 71 and returns 64. If it reaches 0 first, it returns that value.
	 */
	private int getGroundHeightAtWispLocation()
	{
		int y = (int)Math.ceil(field_70163_u);
		while (field_70170_p.func_72798_a((int)Math.floor(field_70165_t), y, (int)Math.floor(field_70161_v)) == 0)
		{
			y--;
			if (y <= 0)	return y;
		}

		return y;
	}

	@Override
	public void func_70636_d()
	{
		if (field_70170_p == null) return;

		//nan position correction
		if (Double.isNaN(field_70165_t) || Double.isNaN(field_70163_u) || Double.isNaN(field_70161_v))
		{
			// Copies field_70142_S/T/U back so no NaN reaches the navigation or bounding-box code.
			field_70165_t = field_70142_S;
		    field_70163_u = field_70137_T;
		    field_70161_v = field_70136_U;
		}

		//nan bounding box correction
		if (field_70121_D != null &&
				(
						Double.isNaN(field_70121_D.field_72340_a) ||
						Double.isNaN(field_70121_D.field_72338_b) ||
						Double.isNaN(field_70121_D.field_72339_c) ||
						Double.isNaN(field_70121_D.field_72336_d) ||
						Double.isNaN(field_70121_D.field_72337_e) ||
						Double.isNaN(field_70121_D.field_72334_f)
				)
		)
		{
			// Rebuilds the box from the corrected position and the width and height fields.
			field_70121_D.func_72324_b(field_70165_t, field_70163_u, field_70161_v, field_70165_t + field_70130_N, field_70163_u + field_70131_O, field_70161_v + field_70130_N);
		}

		if (field_70170_p.field_72995_K)
		{
			frameTicks++;
			// frameTicks is always 1 after the increment, so frameIndex advances on every client
			// call and cycles through 0 to 59.
			if (frameTicks == 1)
			{
				frameTicks = 0;
				frameIndex++;
				if (frameIndex == 60) frameIndex = 0;
			}

			// Sine of age times 3 degrees, scaled by 0.7: it repeats every 120 ticks and stays
			// within ±0.7.
			field_70129_M = (float) Math.sin((field_70173_aa * 3f * Math.PI)/180) * 0.7f;
		}

		if (!this.field_70170_p.field_72995_K)
		{
			waypointGenTicks--;

			if (!getIsAngry())
			{
				if (closestPlayer != null && getIsCharmed())
				{
					if (closestPlayer != null) //follow the player's speed
					{
						// Copies the player's movement speed, at 75% while field_75100_b is set,
						// so the wisp keeps pace.
						if (this.closestPlayer.field_71075_bZ.field_75100_b)
							field_70697_bw = (closestPlayer.func_70605_aq().func_75638_b() * 0.75f);
						else
							field_70697_bw = closestPlayer.field_70746_aG + (closestPlayer.func_70605_aq().func_75638_b());
					}

					if (waypointGenTicks < 1)
					{
						// 900 is 30 blocks squared. Beyond that the charm breaks, the wisp wanders
						// again, and the early return skips tryMoveFlying and the super call for
						// this tick.
						if (this.func_70068_e(closestPlayer) > 900)
						{
							closestPlayer = null;
							nav.GenerateNewRandomWaypoint(field_70170_p);
							setIsCharmed(false);
							waypointGenTicks = 10 + field_70146_Z.nextInt(10);
							return;
						}

						// Past about 10 blocks it flies to the player. Nearer, it either ends the
						// charm (within 30 of the tower) or heads for the tower's x/z at the
						// player's y minus 1.
						if (this.func_70068_e(closestPlayer) > 99)
						{
							nav.GenerateWaypointToEntity(closestPlayer, field_70170_p);
						}
						else if (new AMVector3(this).distanceTo(new AMVector3(AMCore.structureGen.getArchmageTowerX(), AMCore.structureGen.getArchmageTowerY(), AMCore.structureGen.getArchmageTowerZ())) < 30)
						{
							setIsCharmed(false);
						}
						else
						{
							nav.SetWaypoint(field_70170_p, AMCore.structureGen.getArchmageTowerX(), (int)closestPlayer.field_70163_u-1, AMCore.structureGen.getArchmageTowerZ(), this);
						}
						// Waits 20 calls before the next re-plan.
						waypointGenTicks = 20;
					}
				}
				else
				{
					//get new random waypoints to wander around randomly
					field_70697_bw = 0.1F;
					// Speed has just been set to 0.1, and a new search runs only after the
					// previous waypoint is used up and the cooldown has ended.
					if (shouldGenerateNewWaypoint())
					{
						//waypoint has been used.
						findClosestPlayer();
						// A charmed wisp that found a player gets no random waypoint here; the
						// charmed branch takes over on the next call.
						if (closestPlayer == null || !getIsCharmed()) //no player nearby, or not charmed
						{
							int groundY = getGroundHeightAtWispLocation();
							nav.GenerateNewRandomWaypoint(field_70170_p, groundY +1, groundY + 8); //get a new random waypoint
							waypointGenTicks = 10 + field_70146_Z.nextInt(10);
						}
					}
				}
			}
			else
			{
				// 15 * 15 in squared distance: once the target is gone or farther than 15 blocks,
				// anger and targets reset and the tick ends early.
				if (vendettaTarget == null || this.func_70068_e(vendettaTarget) > 15 * 15)
				{
					setIsAngry(false);
					vendettaTarget = null;
					closestPlayer = null;
					attackTicks = 0;
					return;
				}

				// Chases beyond 10 blocks; within that range it attacks on a cooldown.
				if (this.func_70068_e(vendettaTarget) > 10 * 10)
				{
					if (waypointGenTicks < 1)
					{
						nav.GenerateWaypointToEntity(vendettaTarget, field_70170_p, this);
					}
				}
				else
				{
					//attack
					if (attackTicks <= 0)
					{
						// Each strike draws the bolt, deals 4 damage, applies the potion for 100
						// ticks at amplifier 1, then waits 40 to 79 calls.
						AMCore.proxy.utils.BoltFromEntityToEntity(field_70170_p, this, this, vendettaTarget, 0, 2);
						vendettaTarget.func_70097_a(DamageSource.field_76376_m, 4);
						vendettaTarget.func_70690_d(new PotionEffect(Potion.field_76440_q.field_76415_H, 100, 1));

						attackTicks = 40 + field_70146_Z.nextInt(40);
					}
					else
					{
						attackTicks--;
					}
				}
			}

			//drive towards waypoint
			nav.tryMoveFlying(field_70170_p, this);
		}

		super.func_70636_d();
	}

	/**
	 * Bob offset set only on the client, read by getRenderYOffset and by the particle height.
	 */
	private float field_70129_M;

	public float getRenderYOffset()
	{
		return field_70129_M;
	}

	@Override
	public void func_70071_h_()
	{
		if (field_70170_p != null)
		{
			//spawn particles
			if (field_70170_p.field_72995_K)
			{
				// Spawns twice the configured GFX level of particles per tick, each up to ±0.125
				// from the centre, scaled by the width.
				for (int i = 0; i < 2 * AMCore.config.getGFXLevel(); ++i)
				{
					double partX = field_70165_t + (field_70146_Z.nextDouble() * 0.25 - 0.125) *  this.field_70130_N;
					double partY = field_70163_u + this.getRenderYOffset() * 0.5 + 0.05 + (field_70146_Z.nextDouble() * 0.25 - 0.125);
					double partZ = field_70161_v + (field_70146_Z.nextDouble() * 0.25 - 0.125) *  this.field_70130_N;

					ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70170_p, "hr_arcane", partX, partY, partZ);
					if (effect != null)
					{
						// clr falls in [0.2114, 0.8824). The charm is checked before anger, so a
						// wisp with both flags glows green, not red.
						float clr = 0.21139997f + 0.671f * field_70146_Z.nextFloat();
						if (getIsCharmed())
							effect.setRGBColorF(0.4f * clr, clr, 0.4f * clr);
						else if (getIsAngry())
							effect.setRGBColorF(clr, 0.4f * clr, 0.4f * clr);
						else effect.setRGBColorF(0.7f * clr, clr, clr);
						// Charmed particles fade at 0.01 instead of 0.03, so they linger about
						// three times as long.
						effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(getIsCharmed() ? 0.01f : 0.03f).setKillParticleOnFinish(true));
						effect.setIgnoreMaxAge(true);
					}
				}
			}
		}

		super.func_70071_h_();
	}

	public void func_70014_b(NBTTagCompound nbttagcompound)
	{
		super.func_70014_b(nbttagcompound);
		nbttagcompound.func_74757_a("Is_Charmed", getIsCharmed());
		nbttagcompound.func_74757_a("Is_Angry", getIsAngry());
	}

	@Override
	protected void func_70069_a(float par1)
	{
		//remove fall damage.
	}

	@Override
	public void func_70037_a(NBTTagCompound nbttagcompound)
	{
		super.func_70037_a(nbttagcompound);
		// Tags without these keys leave the registered defaults of 0 in place.
		if (nbttagcompound.func_74764_b("Is_Charmed"))
		{
			setIsCharmed(nbttagcompound.func_74767_n("Is_Charmed"));
		}
		if (nbttagcompound.func_74764_b("Is_Angry"))
		{
			setIsAngry(nbttagcompound.func_74767_n("Is_Angry"));
		}
	}

	@Override
	protected String func_70639_aQ()
	{
		// Appends _1 or _2 with equal chance.
		String prefix = AMCore.proxy.GetResourceSoundName("wisp_living");
		if (field_70146_Z.nextBoolean())
		{
			prefix += "_1";
		}
		else
		{
			prefix += "_2";
		}
		return prefix;
	}

	@Override
	protected String func_70621_aR()
	{
		return AMCore.proxy.GetResourceSoundName("wisp_hurt");
	}

	@Override
	protected String func_70673_aS()
	{
		return AMCore.proxy.GetResourceSoundName("wisp_death");

	}

	@Override
	protected float func_70599_aP()
	{
		return 0.4F;
	}

	@Override
	protected int func_70633_aT()
	{
		return ArsMagicaItemsCommonProxy.arcaneAsh.field_77779_bT;
	}

	@Override
	protected void func_70628_a(boolean par1, int par2)
	{
		// A 3-in-10 roll, then nextInt(2) gives 0 or 1, so one ash drops 15% of the time and never
		// more than one.
		int roll = field_70146_Z.nextInt(10);
		if (roll < 3)
		{
			int count = field_70146_Z.nextInt(2);
			for (int index = 0; index < count; ++index)
			{
				this.func_70025_b(ArsMagicaItemsCommonProxy.arcaneAsh.field_77779_bT, 1);
			}
		}
	}

	@Override
	public boolean func_70085_c(EntityPlayer par1EntityPlayer)
    {
		return super.func_70085_c(par1EntityPlayer);
    }

	public PathNavigator getSCNavigator()
	{
		return nav;
	}

	@Override
	public boolean func_70097_a(DamageSource par1DamageSource, int par2)
    {
		// Only player sources start a vendetta, and the state changes even if the base class then
		// refuses the damage.
		Entity e = par1DamageSource.func_76364_f();
		if (e != null && e instanceof EntityPlayer)
		{
			vendettaTarget = (EntityPlayer) e;
			setIsAngry(true);
			setIsCharmed(false);
			// The first counterattack waits 40 to 79 calls rather than firing at once.
			attackTicks = 40 + field_70146_Z.nextInt(40);
		}
        return super.func_70097_a(par1DamageSource, par2);
    }
}
