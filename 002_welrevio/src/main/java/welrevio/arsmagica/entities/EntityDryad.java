/*
 * Defines a passive creature that swims, panics, is tempted by a block, wanders and runs
 * EntityAIGrowNearbyPlants. Only when the world's field_72995_K flag is true, its update
 * occasionally spawns a green sparkle orbiting it. Its drops are plant essence plus a one-in-ten
 * chance of life essence. Its sounds come from dryad sound names resolved by the proxy, and the
 * config can turn its spawning off.
 */
package welrevio.arsmagica.entities;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.entities.ai.EntityAIGrowNearbyPlants;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityDryad extends EntityCreature{

	public EntityDryad(World par1World) {
		super(par1World);
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("mobDryad.png");
		this.func_70661_as().func_75491_a(true);
		this.field_70697_bw = 0.38F;
		this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		// Panic and tempt share priority 1, and both outrank wandering and plant growing, which
		// share priority 5.
		this.field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 0.38F));
		this.field_70714_bg.func_75776_a(1, new EntityAITempt(this, field_70697_bw, Block.field_71987_y.field_71990_ca, false));
		this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.2F));
		this.field_70714_bg.func_75776_a(5, new EntityAIGrowNearbyPlants(this, par1World));
		this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
		this.field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
		
	}

	public boolean func_70650_aV()
	{
		return true;
	}

	@Override
	public int func_70667_aM()
	{
		return 10;
	}

	protected boolean func_70041_e_()
	{
		return false;
	}

	@Override
	public void func_70014_b(NBTTagCompound par1NBTTagCompound)
	{
		super.func_70014_b(par1NBTTagCompound);
	}

	/**
	 * (abstract) Protected helper method to read subclass entity data from NBT.
	 */
	@Override
	public void func_70037_a(NBTTagCompound par1NBTTagCompound)
	{
		super.func_70037_a(par1NBTTagCompound);
	}
	
	/**
	 * Causes this Entity to drop a random item.
	 */
	protected int func_70633_aT()
	{
		return ArsMagicaItemsCommonProxy.plantEssence.field_77779_bT;
	}

	
	@Override
	public void func_70071_h_(){
		World tempWorld = field_70170_p;
		World theWorld = tempWorld;
		// The world reference is taken before super.func_70071_h_() runs, so the check below uses
		// the world the entity had when the update began.
		super.func_70071_h_();
		
		if (theWorld == null || !theWorld.field_72995_K) return;
		
		// With nextInt(100) == 3, there is about a 1 in 100 chance per qualifying update of a
		// sparkle two blocks above the entity.
		Random rand = new Random();
		
		if (rand.nextInt(100) == 3){
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(theWorld, "hr_sparkles_1", field_70165_t, field_70163_u + 2, field_70161_v);
			
			if (effect != null){
				// The third argument falls between 0.2 inclusive and 0.4 exclusive.
				effect.AddParticleController(new ParticleOrbitEntity(effect, this, new Random().nextDouble() * 0.2 + 0.2,1,false));
				effect.setIgnoreMaxAge(false);
				effect.setRGBColorF(0.1f, 0.8f, 0.1f);
			}
		}
	}
	
	/**
	 * Drops this creature's loot; life essence one time in ten.
	 * 
	 * @param par1 - Whether this entity has recently been hit by a player.
	 * @param par2 - Level of Looting used to kill this mob.
	 */
	protected void func_70628_a(boolean par1, int par2)
	{
		// nextInt(2) yields 0 or 1, so at most one plant essence drops, and the result does not
		// depend on par1 or par2.
		int i = this.field_70146_Z.nextInt(2);

		for (int j = 0; j < i; ++j)
		{
			this.func_70025_b(ArsMagicaItemsCommonProxy.plantEssence.field_77779_bT, 1);
		}
		

		// This is a separate roll: nextInt(10) == 3 gives life essence a 1 in 10 chance regardless
		// of the plant essence result.
		i = this.field_70146_Z.nextInt(10);
		if (i == 3)
			this.func_70025_b(ArsMagicaItemsCommonProxy.lifeEssence.field_77779_bT, 1);
		
	}

    protected String func_70639_aQ()
    {
        String s = AMCore.proxy.GetResourceSoundName("dryad_living");
        
        // Each call appends "_1" or "_2" with equal odds to the resolved "dryad_living" name.
        if (field_70146_Z.nextBoolean()){
            s += "_1";
        }else{
            s += "_2";
        }

        return s;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    protected String func_70621_aR()
    {
        return AMCore.proxy.GetResourceSoundName("dryad_hurt");
    }

    protected String func_70673_aS()
    {
        return AMCore.proxy.GetResourceSoundName("dryad_death");
    }
    
	@Override
	public boolean func_70601_bi()
	{
		// When the config disables dryads, this returns false without running the superclass spawn
		// checks.
		if (!AMCore.config.SpawnDryads()) return false;
		return super.func_70601_bi();
	}
	

}
