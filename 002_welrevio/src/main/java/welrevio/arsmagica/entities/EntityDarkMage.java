/*
 * Defines a hostile spellcasting mob: the constructor sets speed and texture, gives it magic level
 * 10 with mana and casting mode 1 through its extended properties, then builds its AI. The task
 * list holds swimming, spell casting with three random spells, wandering and looking; the target
 * list first answers whoever hurt it, then picks nearby players, light mages and summoned
 * creatures.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.entities.ai.EntityAINearestTargetAdvanced;
import welrevio.arsmagica.entities.ai.EntityAISpellCaster;
import welrevio.arsmagica.entities.ai.TargetTypes;

import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Hostile mage who casts at players, light mages and summoned creatures.
 */
public class EntityDarkMage extends EntityMob {

	public EntityDarkMage(World par1World) {
		super(par1World);
		this.field_70697_bw = 0.3F;
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("dark_mages/dark_mage.png");
		AMCore.proxy.ExtendedPropertiesFor(this).setMagicLevelWithMana(10);
		AMCore.proxy.ExtendedPropertiesFor(this).setCastingMode(1);
		// initAI must run after the speed is set, because the caster and wander tasks take the
		// speed value when they are built.
		initAI();
	}

	private void initAI() {
		this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
		this.field_70714_bg.func_75776_a(2, new EntityAISpellCaster(this, this.field_70697_bw, true).generateRandomSpells(3));
		this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, this.field_70697_bw));
		this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
		this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
		EntityAINearestTargetAdvanced targetTask = new EntityAINearestTargetAdvanced(this, 16, 0, false, true);
		targetTask.addExclusion(EntityDarkMage.class);
		targetTask.addTargetWithPriority(EntityPlayer.class, TargetTypes.DAMAGE, 1);
		targetTask.addTargetWithPriority(EntityLightMage.class, TargetTypes.DAMAGE, 1);
		// Priority 2 ranks summons below players and light mages, which share priority 1.
		targetTask.addTargetWithPriority(EntitySummonedCreature.class, TargetTypes.DAMAGE, 2);
		this.field_70715_bh.func_75776_a(2, targetTask);
	}

	/**
	 * Returning true makes the task lists built in initAI drive this mob.
	 */
	@Override
	public boolean func_70650_aV() {
		return true;
	}

	@Override
	public int func_70667_aM() {
		return 20;
	}
}
