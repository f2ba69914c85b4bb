/*
 * A boss creature that guards a spawn point, fights targets with a spell attack task and contact
 * damage, and slowly heals itself. The constructor sets its magic level and casting mode through
 * the proxy, builds its tasks in InitAI, and registers slot 16 of field_70180_af. On the server,
 * func_70636_d writes field_70734_aK into slot 16 on every call, the damage override writes
 * func_70630_aN there after every hit, and func_70968_i reads it back. spawnX/Y/Z come from
 * SetSpawnLocation or from NBT under three guardian_spawn keys. On death the server drops 7 to 11
 * random essences and 2 to 3 tomes.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.entities.ai.EntityAIGuardSpawnLocation;
import welrevio.arsmagica.entities.ai.EntityAINearestTargetAdvanced;
import welrevio.arsmagica.entities.ai.EntityAITowerGuardianAttack;
import welrevio.arsmagica.entities.ai.TargetTypes;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityTowerGuardian extends EntityCreature implements
		IBossDisplayData
{
	/**
	 * A single static stack shared by every guardian and handed out as-is by func_70694_bm.
	 */
	private static final ItemStack defaultHeldItem = new ItemStack(
			AMCore.proxy.spells.guardianArcaneBolt, 1);

	/**
	 * Counts func_70071_h_ calls since the last one-point heal.
	 */
	private int updateTicks;
	public int spawnX;
	public int spawnY;
	public int spawnZ;

	public EntityTowerGuardian(World par1World)
	{
		super(par1World);
		// Must be set before InitAI, which passes this value to the wander and attack tasks.
		field_70697_bw = 0.3F;
		updateTicks = 0;
		this.field_70728_aV = 1000;
		AMCore.proxy.ExtendedPropertiesFor(this).setMagicLevelWithMana(40);
		AMCore.proxy.ExtendedPropertiesFor(this).setCastingMode(2);
		this.func_70105_a(1F, 2F);
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("TowerGuardian.png");
		InitAI();
		// Slot 16 has to be registered here, before func_70636_d, the damage override or
		// func_70968_i touch it.
		this.field_70180_af.func_75682_a(16, func_70630_aN());

	}

	public void SetSpawnLocation(int i, int j, int k)
	{
		this.spawnX = i;
		this.spawnY = j;
		this.spawnZ = k;
	}

	/**
	 * Lower numbers win when tasks compete, so swimming and guarding the spawn point (both 1) come
	 * before the spell attack (2) and wandering (5).
	 */
	protected void InitAI()
	{
		field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
		field_70714_bg.func_75776_a(5, new EntityAIWander(this, field_70697_bw));
		field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this,
				EntityPlayer.class, 20f));
		field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
		field_70714_bg.func_75776_a(2, new EntityAITowerGuardianAttack(this,
				SpellList.guardianArcaneBolt, field_70697_bw, 1, 30));

		field_70715_bh.func_75776_a(2, new EntityAIHurtByTarget(this, false));

		// Other guardians and EntityHecate are never chosen; players and summoned creatures rank
		// 1, hostile mobs 2.
		EntityAINearestTargetAdvanced targetTask = new EntityAINearestTargetAdvanced(
				this, 20f, 0, false, true);
		targetTask.addExclusion(EntityHecate.class);
		targetTask.addExclusion(EntityTowerGuardian.class);
		targetTask.addTargetWithPriority(EntityPlayer.class,
				TargetTypes.DAMAGE, 1);
		targetTask.addTargetWithPriority(EntitySummonedCreature.class,
				TargetTypes.DAMAGE, 1);
		targetTask.addTargetWithPriority(IMob.class, TargetTypes.DAMAGE, 2);
		targetTask.addTargetWithPriority(EntityZombie.class, TargetTypes.DAMAGE, 2);
		targetTask.addTargetWithPriority(EntitySlime.class, TargetTypes.DAMAGE, 2);
		field_70715_bh.func_75776_a(2, targetTask);

		// This task reads spawnX/Y/Z, so SetSpawnLocation or NBT loading must fill them first.
		field_70714_bg.func_75776_a(1, new EntityAIGuardSpawnLocation(this,
				0.3F, 16f, 30f));

	}

	@Override
	public boolean func_70650_aV()
    {
		return true;
    }

	@Override
	public boolean func_70692_ba()
	{
		return false;
	}

	@Override
	protected void func_70623_bb()
	{
	};

	@Override
	public int func_70667_aM()
	{
		return 160;
	}

	@Override
	public int func_70658_aO()
	{
		return 20;
	}

	@Override
	public int func_70627_aG()
	{
		return 600;
	}

	@Override
	public void func_70071_h_()
	{
		updateTicks++;

		// Heals 1 point every 40 calls: the counter reaches 40, heals, and resets to 0.
		if (updateTicks != 0 && updateTicks % 40 == 0)
		{
			func_70691_i(1);
			updateTicks = 0;
		}

		super.func_70071_h_();
	}

	@Override
	public void func_70636_d()
	{
		if (!this.field_70170_p.field_72995_K)
		{
			this.field_70180_af.func_75692_b(16, this.field_70734_aK);
		}

		super.func_70636_d();
	}

	@Override
	protected String func_70639_aQ()
	{
		return AMCore.proxy.GetResourceSoundName("towerguardian_living");
	}

	@Override
	protected String func_70621_aR()
	{
		return AMCore.proxy.GetResourceSoundName("towerguardian_hurt");
	}

	@Override
	protected String func_70673_aS()
	{
		return AMCore.proxy.GetResourceSoundName("towerguardian_death");

	}

	@Override
	protected float func_70599_aP()
	{
		return 0.1F;
	}

	@Override
	protected void func_70785_a(Entity entity, float f)
	{
		// Deals 1 damage only when f is under 1.5, the two bounding boxes overlap vertically and
		// field_70122_E is true.
		if (f < 1.5f && entity.field_70121_D.field_72337_e >= field_70121_D.field_72338_b
				&& entity.field_70121_D.field_72338_b <= field_70121_D.field_72337_e
				&& this.field_70122_E)
		{
			entity.func_70097_a(DamageSource.func_76358_a(this), 1);
		}
	}

	@Override
	public boolean func_70097_a(DamageSource damagesource, int i)
	{
		// These two damage sources are ignored entirely.
		if (damagesource == DamageSource.field_76371_c ||
				damagesource == DamageSource.field_76369_e)
			return false;

		// 19f*19f is compared with a squared distance, so sources more than 19 blocks away are
		// refused.
		if (damagesource.func_76364_f() != null && this.func_70068_e(damagesource.func_76364_f()) > 19f*19f)
			return false; //don't let him be attacked from far away

		if (damagesource == DamageSource.field_76379_h)
		{
			// The compound assignment truncates back to int: 9 becomes 0 and 15 becomes 1.
			i *= 0.1f; //fall damage should do very little
		}

		boolean result = super.func_70097_a(damagesource, i);
		if (result)
		{
			// Set only when the base class accepted the hit.
			this.field_70172_ad = 32;
		}

		// Slot 16 is refreshed even when the hit was refused.
		if (!this.field_70170_p.field_72995_K)
		{
			this.field_70180_af.func_75692_b(16, this.func_70630_aN());
		}

		return result;
	}

	@Override
	public void func_70014_b(NBTTagCompound nbttagcompound)
	{
		nbttagcompound.func_74768_a("guardian_spawn_x", this.spawnX);
		nbttagcompound.func_74768_a("guardian_spawn_y", this.spawnY);
		nbttagcompound.func_74768_a("guardian_spawn_z", this.spawnZ);
		super.func_70014_b(nbttagcompound);
	}

	@Override
	public void func_70037_a(NBTTagCompound nbttagcompound)
	{
		this.spawnX = nbttagcompound.func_74762_e("guardian_spawn_x");
		this.spawnY = nbttagcompound.func_74762_e("guardian_spawn_y");
		this.spawnZ = nbttagcompound.func_74762_e("guardian_spawn_z");
		super.func_70037_a(nbttagcompound);
	}

	@Override
	public ItemStack func_70694_bm()
	{
		return defaultHeldItem;
	}

	 public int func_70968_i()
	    {
	        return this.field_70180_af.func_75679_c(16);
	    }

	@Override
	public String func_70023_ak()
	{
		return super.func_70023_ak();
	}

	protected void func_70628_a(boolean par1, int par2)
	{
		// Drops are made only on the server, so the client creates no duplicate items.
		if (!field_70170_p.field_72995_K)
		{
			// nextInt(5) gives 0 to 4, so 7 to 11 essences; nextInt(2) gives 2 or 3 tomes.
			int numDrops = 7 + (field_70146_Z.nextInt(5));
			int numTomes = 2 + (field_70146_Z.nextInt(2));
			for (int i = 0; i < numDrops; ++i)
			{
				// Each essence is picked uniformly from AllEssences.
				func_70054_a(
						ArsMagicaItemsCommonProxy.AllEssences()[field_70146_Z.nextInt(ArsMagicaItemsCommonProxy.AllEssences().length)].field_77779_bT,
						1, 0);
			}

			for (int i = 0; i < numTomes; ++i)
			{
				// The tome's damage value is random in [0, getNumTomes()).
				func_70099_a(new ItemStack(ArsMagicaItemsCommonProxy.bookAffinity.field_77779_bT, 1, field_70146_Z.nextInt(ArsMagicaItemsCommonProxy.bookAffinity.getNumTomes())), 0.0F);
			}

		}
	}
}
