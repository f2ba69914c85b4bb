/*
 * Defines a hostile mob whose AI targets players or EntitySummonedCreature instances within 16
 * blocks and closes in by leaping and melee. Each func_70071_h_ call writes whether
 * func_70638_az() is non-null into byte slot 22 of field_70180_af, which func_70088_a registers at
 * 0. isAngry reads that slot back.
 */
package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILeapAtTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityDarkling extends EntityMob{

	public EntityDarkling(World par1World) {
		super(par1World);
		// initAI runs before field_70697_bw is set to 1.0F, so the attack and wander tasks it
		// builds receive whatever value field_70697_bw held at that moment.
		initAI();
		this.func_70105_a(0.5F, 0.5F);
		field_70697_bw = 1.0F;
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
		// Slot 22 has to be registered here before isAngry or func_70071_h_ read or write it.
		field_70180_af.func_75682_a(22, (byte)0);
	}
	
	public boolean isAngry(){
		return field_70180_af.func_75683_a(22) == 1;
	}

	@Override
	@SideOnly(Side.CLIENT) 
	  public String func_70073_O() {
		 return AMCore.proxy.GetMobTexturePath("darkling.png");
	}

	private void initAI(){
		// Both task lists are emptied first, so only the tasks added below remain, whatever the
		// superclass constructor installed.
		this.field_70715_bh.field_75782_a.clear();
	     this.field_70714_bg.field_75782_a.clear();
		// Retaliating against an attacker at priority 1 outranks the two nearest-target searches,
		// which share priority 2.
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
	     this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 16.0F, 0, true));
	     this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntitySummonedCreature.class, 16.0F, 0, true));
	     this.func_70661_as().func_75491_a(true);
		
		this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
		this.field_70714_bg.func_75776_a(3, new EntityAILeapAtTarget(this, 0.4F));
		this.field_70714_bg.func_75776_a(4, new EntityAIAttackOnCollide(this, field_70697_bw, true));
		this.field_70714_bg.func_75776_a(7, new EntityAIWander(this, field_70697_bw));
		this.field_70714_bg.func_75776_a(9, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
		this.field_70714_bg.func_75776_a(9, new EntityAILookIdle(this));
	}

	@Override
	public void func_70071_h_()
	{
		// The flag is written before super.func_70071_h_(), so it reflects the target as of the
		// start of this update.
		if(this.func_70638_az() != null){
			field_70180_af.func_75692_b(22, Byte.valueOf((byte) 1));
		}else{
			field_70180_af.func_75692_b(22, Byte.valueOf((byte) 0));
		}
		super.func_70071_h_();
	}

	 public int func_82193_c(Entity par1Entity)
	    {
	        return 1;
	    }

	public boolean func_70085_c(EntityPlayer par1EntityPlayer)
	{
		return false;
	}

	@Override
	public int func_70667_aM()
	{
		return 15;
	}

}
