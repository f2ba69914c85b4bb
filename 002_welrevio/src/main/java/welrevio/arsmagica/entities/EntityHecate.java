/*
 * Defines a fire-immune hostile melee mob with 12 health that deals 4 damage per hit. Its task
 * list chases players at priority 2 and summoned creatures at priority 3; its target list answers
 * whoever hurt it, then seeks players within 24 blocks and summoned creatures within 16.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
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
 * Fire-proof hostile spirit (it also haunts the Nether); the tower guardian calls one up for each
 * player that fights it.
 */
public class EntityHecate extends EntityMob {

	public EntityHecate(World par1World) {
		super(par1World);
		// Setting this flag makes the entity immune to fire damage.
		this.field_70178_ae = true;
		// Set before the tasks below, which take this speed value when they are built.
		this.field_70697_bw = 0.35F;
		this.func_70105_a(0.6F, 1.8F);
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("hecate.png");
		this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
		// There are two collide-attack tasks, one per target class, because each
		// EntityAIAttackOnCollide instance is bound to a single class.
		this.field_70714_bg.func_75776_a(2, new EntityAIAttackOnCollide(this, EntityPlayer.class, this.field_70697_bw, false));
		this.field_70714_bg.func_75776_a(3, new EntityAIAttackOnCollide(this, EntitySummonedCreature.class, this.field_70697_bw, false));
		this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, this.field_70697_bw));
		this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
		this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
		this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 24.0F, 0, true));
		this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntitySummonedCreature.class, 16.0F, 0, true));
	}

	@Override
	public boolean func_70650_aV() {
		return true;
	}

	@Override
	public int func_70667_aM() {
		return 12;
	}

	@Override
	public int func_82193_c(Entity par1Entity) {
		// Fixed damage, whatever the target.
		return 4;
	}
}
