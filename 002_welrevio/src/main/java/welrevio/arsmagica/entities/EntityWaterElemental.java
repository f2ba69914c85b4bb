/*
 * A hostile mob whose behaviour is set up entirely in the constructor. It has one task list for
 * actions and one for choosing targets, and every movement task uses the same speed of 0.3. It
 * first strikes back at whoever hurt it, then seeks players, then summoned creatures. The attack
 * tasks use the same player-before-summoned order.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.entities.ai.EntityAIWaterElementalAttack;

import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Hostile elemental of rivers and swamps; its blows knock back and drag toward a watery grave.
 */
public class EntityWaterElemental extends EntityMob {

	public EntityWaterElemental(World par1World) {
		super(par1World);
		// This must be set before the tasks below are built, because each one receives
		// field_70697_bw as a float value when it is constructed. A later change would not reach
		// them.
		this.field_70697_bw = 0.3F;
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("water_elemental.png");
		// Swimming at priority 1 outranks every other action here.
		this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
		// There are two separate attack tasks, one per target class, and players win at priority
		// 2. The values 3 and true are passed to EntityAIWaterElementalAttack as they stand.
		this.field_70714_bg.func_75776_a(2, new EntityAIWaterElementalAttack(this, EntityPlayer.class, this.field_70697_bw, 3, true));
		this.field_70714_bg.func_75776_a(3, new EntityAIWaterElementalAttack(this, EntitySummonedCreature.class, this.field_70697_bw, 3, true));
		// Wandering at 5 and the two looking tasks at 6 only run when no higher-priority action
		// claims the mob.
		this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, this.field_70697_bw));
		this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
		this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
		// Retaliation at priority 1 comes before both searches, so an attacker is chosen over a
		// nearer player.
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
		// Both searches use a range of 16. Summoned creatures at priority 3 are chosen only when
		// no player qualifies.
		this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 16.0F, 0, true));
		this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntitySummonedCreature.class, 16.0F, 0, true));
	}

	@Override
	public boolean func_70650_aV() {
		return true;
	}

	@Override
	public boolean func_70648_aU() {
		return true;
	}

	@Override
	public int func_70667_aM() {
		return 15;
	}
}
