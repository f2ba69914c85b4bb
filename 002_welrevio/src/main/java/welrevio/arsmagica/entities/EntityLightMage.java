/*
 * Defines a spellcasting mob with the dark mage's setup: 20 health, magic level 10 with mana,
 * casting mode 1 and three random spells, though its caster task is built with false where the
 * dark mage passes true. Its target list answers whoever hurt it, then dark mages at priority 1
 * and any IMob at priority 2.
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
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Wandering mage who casts at dark mages and monsters; players are only fought when they strike
 * first.
 */
public class EntityLightMage extends EntityMob {

	public EntityLightMage(World par1World) {
		super(par1World);
		this.field_70697_bw = 0.3F;
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("light_mages/light_mage.png");
		AMCore.proxy.ExtendedPropertiesFor(this).setMagicLevelWithMana(10);
		AMCore.proxy.ExtendedPropertiesFor(this).setCastingMode(1);
		initAI();
	}

	private void initAI() {
		this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
		this.field_70714_bg.func_75776_a(2, new EntityAISpellCaster(this, this.field_70697_bw, false).generateRandomSpells(3));
		this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, this.field_70697_bw));
		this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
		this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
		// Hurt-by-target runs first, so a player who strikes it becomes its target even though
		// players are not on its list.
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
		EntityAINearestTargetAdvanced targetTask = new EntityAINearestTargetAdvanced(this, 16, 0, false, true);
		targetTask.addExclusion(EntityLightMage.class);
		// Creepers are IMob but are excluded, so a light mage does not pick them as targets.
		targetTask.addExclusion(EntityCreeper.class);
		targetTask.addTargetWithPriority(EntityDarkMage.class, TargetTypes.DAMAGE, 1);
		targetTask.addTargetWithPriority(IMob.class, TargetTypes.DAMAGE, 2);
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
