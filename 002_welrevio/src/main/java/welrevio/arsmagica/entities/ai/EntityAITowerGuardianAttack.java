/*
 * Runs a ranged spellcaster's fight against the entity from func_70638_az. Each func_75246_d tick
 * it paths toward the target until it is within 8 blocks and seen for 140 ticks, casts digSpell
 * when stuck near a player, and runs three countdown abilities gated on func_70630_aN against
 * fractions of func_70667_aM. A spell or shockwave fires when the cooldown is zero, the target is
 * in range and visible. func_75253_b gives way as soon as any EntityAIGuardSpawnLocation in the
 * host's task list would start.
 */
package welrevio.arsmagica.entities.ai;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectMagicShield;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectSpellReflect;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.entities.EntityHecate;
import welrevio.arsmagica.entities.EntitySpellProjectile;
import welrevio.arsmagica.entities.EntitySummonedCreature;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityAITowerGuardianAttack extends EntityAIBase
{		
	World worldObj;
	// The entity that this task belongs to
	EntityLiving entityHost;
	// The entity currently being attacked
	EntityLiving attackTarget;
	SpellScrollBase scrollUsed;
	SpellScrollBase digSpell;
	ItemStack digStack;
	
	/**
	 * These countdowns start at 0, so each ability fires on the first tick its threshold is met;
	 * they count down only while that threshold holds.
	 */
	int  rangedAttackTime = 0;
	int hecateSpawnTime = 0;
	int magicShieldTime = 0;
	int reflectTime = 0;
	/**
	 * Set to 100 after a shockwave and reduced by one per tick; a shockwave needs it to be exactly
	 * 0.
	 */
	int shockwaveTime;
	float field_48370_e;
	int field_48367_f = 0;
	boolean ableToDig;
	/**
	 * Ticks the host has stayed within one block of lastX and lastZ while it has a target.
	 */
	int timeSpentStuck;
	double lastX;
	double lastZ;
	/**
	 * Dig cooldown; it drops every tick, even below zero, and is zeroed on reset.
	 */
	int digTicks;

	int rangedAttackID;
	int maxRangedAttackTime;

	public EntityAITowerGuardianAttack(EntityLiving host, SpellScrollBase scrollUsed, float speed, int attackId, int maxAttackTime)
	{
		this.entityHost = host;
		this.worldObj = host.field_70170_p;
		this.field_48370_e = speed;
		this.rangedAttackID = attackId;
		this.maxRangedAttackTime = maxAttackTime;
		this.func_75248_a(3);
		
		SetAbleToDig(true);
		timeSpentStuck = 0;
		lastX = 0;
		lastZ = 0;
		this.scrollUsed = scrollUsed;
	}
	
	public void SetAbleToDig(boolean able)
	{
		ableToDig = able;
		// Disabling leaves digStack as it was; casting is gated on ableToDig, so a null digSpell
		// is never cast.
		digSpell = able ? SpellList.digII : null;
		if(digSpell != null)
		{
			digStack = new ItemStack(digSpell);
		}
	}

	/**
	 * Moving more than one block on X resets the counter and records only X; Z is recorded only
	 * when X stayed put. Example: lastX 0 and host at 1.5 gives a reset and lastX 1.5.
	 */
	private void updateStuckCheck()
	{
		if(attackTarget == null)
		{
			timeSpentStuck = 0;
			return;
		}
		
		if(entityHost.field_70165_t > lastX + 1 || entityHost.field_70165_t < lastX - 1)
		{
			timeSpentStuck = 0;
			lastX = entityHost.field_70165_t;
		}
		else if(entityHost.field_70161_v > lastZ + 1 || entityHost.field_70161_v < lastZ - 1)
		{
			timeSpentStuck = 0;
			lastZ = entityHost.field_70161_v;
		}
		else
		{
			timeSpentStuck++;
		}
	}
	
	/**
	 * Returns whether the EntityAIBase should begin execution.
	 */
	@Override
	public boolean func_75250_a()
	{
		EntityLiving entityliving = this.entityHost.func_70638_az();

		if (entityliving == null || entityliving.field_70128_L)
		{
			return false;
		}
		else
		{
			// Cached here; func_75253_b calls this method too, so the cache is refreshed on every
			// continue check while a target exists.
			this.attackTarget = entityliving;
			return true;
		}
	}
	
	/**
	 * Returns whether an in-progress EntityAIBase should continue executing
	 */
	@Override
	public boolean func_75253_b()
	{
		boolean goalTaskPrevented = false;
		for(Object task : entityHost.field_70714_bg.field_75782_a)
		{
			if(task instanceof EntityAIGuardSpawnLocation)
			{
				if(((EntityAIGuardSpawnLocation)task).func_75250_a())
				{
					goalTaskPrevented = true;
					break;
				}
			}
		}
		if(goalTaskPrevented) return false;
		// The ternary binds looser than &&: it returns false when func_75250_a fails and
		// func_75500_f on the navigator holds, otherwise it continues while attackTarget lacks
		// field_70128_L.
		return !this.func_75250_a() && this.entityHost.func_70661_as().func_75500_f() ? false : !this.attackTarget.field_70128_L;
	}
	
	/**
	 * Resets the task
	 */
	@Override
	public void func_75251_c()
	{
		this.attackTarget = null;
		digTicks = 0;
	}
	
	/**
	 * Updates the task
	 */
	@Override
	public void func_75246_d()
	{
		double maxRangeSq = 8.0D * 8.0D;
		// Squared distance to the target's X, its box's field_72338_b and its Z.
		double distSq = this.entityHost.func_70092_e(attackTarget.field_70165_t, attackTarget.field_70121_D.field_72338_b, attackTarget.field_70161_v);
		boolean canSee = true;
		canSee = this.entityHost.func_70635_at().func_75522_a(attackTarget);

		if (canSee)
		{
			// Counts consecutive ticks with sight. Losing sight resets it.
			field_48367_f += 1;
		}
		else
		{
			field_48367_f = 0;
		}

		digTicks--;
		
		// Pathing stops only when the target is within 8 blocks and has been seen for at least
		// 140 ticks.
		if (distSq > maxRangeSq || field_48367_f < 140)
		{
			this.entityHost.func_70661_as().func_75497_a(attackTarget, field_48370_e);
			updateStuckCheck();
			// Digging needs a player target within 15 blocks (225 squared), an expired cooldown
			// and more than 40 stuck ticks; the cast is aimed at floor X/Z and ceil(Y)+1, so Y
			// 64.2 gives 66.
			if(ableToDig && attackTarget instanceof EntityPlayer && distSq <=15*15 && digTicks <= 0 && timeSpentStuck > 40)
			{
				this.entityHost.func_70625_a(attackTarget, 360f, 360f);
				AMCore.spellHelper.CastSpell(digSpell, digStack, this.entityHost, this.worldObj, (int)Math.floor(this.entityHost.field_70165_t), (int)Math.ceil(this.entityHost.field_70163_u) + 1, (int)Math.floor(this.entityHost.field_70161_v), 0, 1);
				digTicks = 60;
			}
		}
		else
		{
			this.entityHost.func_70661_as().func_75499_g();
		}

		this.entityHost.func_70671_ap().func_75651_a(attackTarget, 30.0F, 30.0F);

		rangedAttackTime = Math.max(rangedAttackTime - 1, 0);

		// The three abilities run every tick, before the cooldown and sight returns below.
		doSpawnShield();
		doSpellReflect();
		doSpawnHecates();
		
		if(shockwaveTime > 0) shockwaveTime--;
		
		if (rangedAttackTime > 0)
		{
			return;
		}

		if (distSq > maxRangeSq || !canSee)
		{
			return;
		}
		else
		{
			doRangedAttack();
			// Players, summoned creatures and withers get the full cooldown; every other target
			// only 5 ticks.
			if((attackTarget instanceof EntityPlayer || attackTarget instanceof EntitySummonedCreature || attackTarget instanceof EntityWither))
			{
				rangedAttackTime = maxRangedAttackTime;
			}
			else{
				rangedAttackTime = 5;
			}
		}
	}

	private void doSpawnShield() {
		if(entityHost.func_70630_aN() < entityHost.func_70667_aM() * .5){
			magicShieldTime--;
			if (magicShieldTime <= 0) {
				// If the buff is already active the timer stays at or below zero, so the check
				// repeats next tick.
				if (AMCore.proxy.utils.arsMagicaBuffIsActive(this.entityHost, ArsMagicaBuffs.magicShield.field_76415_H)) {
					return;
				}
				this.entityHost.func_71038_i();
				this.entityHost.func_70690_d(new ArsMagicaBuffEffectMagicShield(600, 2));
				// The next shield waits 900 ticks, longer than the 600 passed to the effect.
				magicShieldTime = 900;
			}		
		}
	}
	
	private void doSpellReflect(){
		if(entityHost.func_70630_aN() < entityHost.func_70667_aM() * .75){
			reflectTime--;
			if (reflectTime <= 0) {
				if (AMCore.proxy.utils.arsMagicaBuffIsActive(this.entityHost, ArsMagicaBuffs.spellReflect.field_76415_H)) {
					return;
				}
				this.entityHost.func_71038_i();
				this.entityHost.func_70690_d(new ArsMagicaBuffEffectSpellReflect(100, 2));
				reflectTime = 450;
			}				
		}
	}
	
	private void doSpawnHecates(){
		if(entityHost.func_70630_aN() < entityHost.func_70667_aM() * .5){
			hecateSpawnTime--;
			if(hecateSpawnTime <= 0){				
				// The timer resets even when no player is near; one EntityHecate spawns at the
				// host per player in a box grown 20, 10, 20.
				hecateSpawnTime = 3000;
				this.entityHost.func_71038_i();
				ArrayList nearbyPlayers = (ArrayList) worldObj.func_72872_a(EntityPlayer.class, this.entityHost.field_70121_D.func_72314_b(20D, 10D, 20D));
				for (int i = 0; i < nearbyPlayers.size(); i++)
				{
					EntityHecate hecate = new EntityHecate(worldObj);
					hecate.func_70107_b(this.entityHost.field_70165_t, this.entityHost.field_70163_u, this.entityHost.field_70161_v);
					worldObj.func_72838_d(hecate);
				}								
			}
		}
	}
	
	/**
	 * Fires a spell projectile at the target, or a shockwave when the target is close.
	 */
	private void doRangedAttack()
	{
		ItemStack stack;
		// A squared distance under 9 means within 3 blocks.
		if(this.entityHost.func_70068_e(attackTarget) < 9 && shockwaveTime == 0)
		{
			shockwaveTime = 100;
			stack = new ItemStack(SpellList.shockWave);
		}else{
			stack = new ItemStack(scrollUsed);
		}
		EntitySpellProjectile spell = new EntitySpellProjectile(this.worldObj, this.entityHost, 1);
		spell.SetSpellEffect(stack);
		// Projectile settings come from scrollUsed even when the stack holds the shockwave.
		if(scrollUsed instanceof IHaveProjectile)
		{
			spell.SetProjectileTexture(((IHaveProjectile)scrollUsed).ProjectileTexture(stack));
			spell.SetGravity(((IHaveProjectile)scrollUsed).ProjectileGravity(stack));
			spell.SetBounces(((IHaveProjectile)scrollUsed).NumBounces(stack));
			spell.setMaxAge(((IHaveProjectile)scrollUsed).ProjectileLife(stack));
		}

		double dx = this.attackTarget.field_70165_t - this.entityHost.field_70165_t;
		// Height is aimed at the target's Y plus func_70047_e, measured from the spell's own Y
		// rather than the host's.
		double dy = this.attackTarget.field_70163_u + (double)this.attackTarget.func_70047_e() - spell.field_70163_u;
		double dz = this.attackTarget.field_70161_v - this.entityHost.field_70161_v;
		float distanceXZ = MathHelper.func_76133_a(dx * dx + dz * dz) * 0.2F;
		this.worldObj.func_72838_d(spell);
		// The heading is set after spawning, with 1.6F and 4F.
		spell.setSpellProjectileHeading(dx, dy, dz, 1.6F, 4F);
		this.entityHost.func_71038_i();
	}
}
