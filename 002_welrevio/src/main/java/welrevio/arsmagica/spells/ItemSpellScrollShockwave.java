/*
 * Pushes each entity near a point away from it horizontally with a fixed upward kick. Then, when
 * world.field_72995_K is false, it removes blocks in a box around the point if they are flowers or
 * appear in a fixed ID list. Entity casts reuse this path at the target's floored position. Client
 * particles are built locally from the caster's stored casting mode, so no packet data is sent.
 * NPC casters use shouldCast, which fires only at a near target when no entity of their own class
 * is close by.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFleeEntity;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFlower;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class ItemSpellScrollShockwave extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISpawnClientParticles, ISpecialAILogic
{
	/**
	 * Block IDs removed by the shockwave in addition to any BlockFlower. The list is filled when
	 * each scroll is constructed and scanned linearly by BlockIDIsDestroyed.
	 */
	private int[] destroyedBlocks = new int[] {
			Block.field_71952_K.field_71990_ca,
			Block.field_72037_aS.field_71990_ca,
			Block.field_72069_aq.field_71990_ca,
			Block.field_72049_aP.field_71990_ca,
			Block.field_72035_aQ.field_71990_ca,
			Block.field_72038_aV.field_71990_ca,
			Block.field_71961_Y.field_71990_ca,
			Block.field_72058_az.field_71990_ca,
			Block.field_72067_ar.field_71990_ca,
			Block.field_71946_M.field_71990_ca,
			Block.field_72109_af.field_71990_ca,
			Block.field_72103_ag.field_71990_ca,
			Block.field_72107_ae.field_71990_ca,
			Block.field_72097_ad.field_71990_ca,
			Block.field_72040_aX.field_71990_ca,
			Block.field_71998_bu.field_71990_ca,
			Block.field_71962_X.field_71990_ca,
			Block.field_71987_y.field_71990_ca,
			Block.field_72003_bq.field_71990_ca,
			Block.field_71991_bz.field_71990_ca,
			Block.field_71955_W.field_71990_ca
	};

	public ItemSpellScrollShockwave(int par1) 
	{
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack is, int castingMode) 
	{		
		// Only casting mode 2 consumes one air essence; other modes need no reagent.
		if (castingMode == 2) return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.airEssence, 1)};
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack is) 
	{
		return "shockwave";
	}

	@Override
	public String spellScrollName() 
	{
		return "Shockwave";
	}

	@Override
	public Item[] requiredRunes() 
	{
		return new Item[] {
				ArsMagicaItemsCommonProxy.whiteRune, 
				ArsMagicaItemsCommonProxy.blankRune, 
				ArsMagicaItemsCommonProxy.blankRune, 
				ArsMagicaItemsCommonProxy.blankRune, 
				ArsMagicaItemsCommonProxy.blankRune, 
				ArsMagicaItemsCommonProxy.blankRune,
				ArsMagicaItemsCommonProxy.blankRune, 
				ArsMagicaItemsCommonProxy.blankRune, 
				ArsMagicaItemsCommonProxy.whiteRune};
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean applyEffectEx(ItemStack is, EntityLiving caster, World world, int x, int y, int z, int face, int castingMode)
	{
		// A null caster ends the cast at once, since the knockback radius is read from the
		// caster's extended properties.
		if (caster==null) return false;
		
		//knock back nearby entities away from the target point
		int radius = (AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode() + 1) * 3;
		List ents = world.func_72872_a(Entity.class, AxisAlignedBB.func_72330_a((double)(x - radius), (double)(y - radius), (double)(z - radius), (double)(x + radius), (double)(y + radius), (double)(z + radius)));
        Entity[] affected = (Entity[]) ents.toArray(new Entity[ents.size()]);
		
        // Push strength grows with the square of castingMode: 0.675 at mode 0, 1.925 at mode 1 and
        // 5.675 at mode 2.
        double speed = 1.25 * Math.pow(castingMode, 2.0) + 0.675;
        double vertSpeed = 0.325;
        
        for (int i = 0; i < affected.length; i ++)
        {
        	Entity curEntity = affected[i];
        	if (curEntity == caster) continue;
        	
        	double deltaZ = curEntity.field_70161_v - z;
        	double deltaX = curEntity.field_70165_t - x;
        	// The angle is measured from the point to the entity, so the cos and sin components
        	// point away from it. An entity due +x gets angle 0 and all of its push along x.
        	double angle = Math.atan2(deltaZ, deltaX);
        	
        	double radians = angle;
        	
        	if (curEntity instanceof EntityPlayer)
        	{
        		// Players get the velocity through SendVelocityAddPacket. For every other entity
        		// the three motion fields are assigned directly, replacing their previous values.
        		// Both use the same horizontal speed and vertSpeed.
        		AMCore.proxy.packetSender.SendVelocityAddPacket(world, (EntityLiving)curEntity, speed * Math.cos(radians), vertSpeed, speed * Math.sin(radians));
        	}
        	else
        	{
        		curEntity.field_70159_w = speed * Math.cos(radians);
                curEntity.field_70179_y = speed * Math.sin(radians);
                curEntity.field_70181_x = vertSpeed;
        	}
        	
        }
		// The block radius is recomputed from the castingMode argument: 4 at mode 0, 8 at mode 1
		// and 12 at mode 2.
		radius = 4 * (castingMode + 1);
		if (!world.field_72995_K)
		{
			// The y range is inclusive; x and z upper bounds are exclusive. At castingMode 1, layers
			// y-1 to y+1 are covered and x runs x-4 to x+3. At castingMode 0, only layer y is scanned.
			int yStart = y - (castingMode);
			int yEnd = y + (castingMode);
			
			int xStart = x - radius/2;
			int xEnd = x + radius/2;
			
			int zStart = z - radius/2;
			int zEnd = z + radius/2;
			
			for (int j = yStart; j <= yEnd; j++)
			{
				for (int i = xStart; i < xEnd; i++)
				{
					for (int k = zStart; k < zEnd; k++)
					{
						int blockID = world.func_72798_a(i, j, k);
						if (BlockIDIsDestroyed(blockID))
						{
							// The metadata is read before the position is set to ID 0, because
							// afterwards it would belong to the new block. The old block's
							// func_71914_a receives that metadata and 0.3f first.
							int m = world.func_72805_g(i, j, k);
							Block.field_71973_m[blockID].func_71914_a(world, i, j, k, m, 0.3f, 0);
							world.func_94575_c(i, j, k, 0);
						}
					}
				}
			}
		}

		return true;
	}

	private boolean BlockIDIsDestroyed(int BlockID)
	{
		// ID 0 returns false before any Block lookup, so the array entry at 0 is never consulted.
		if (BlockID == 0) return false;
		
		if (Block.field_71973_m[BlockID] instanceof BlockFlower)
		{
			return true;
		}
		
		for (int i = 0; i < destroyedBlocks.length; i ++)
		{
			if (destroyedBlocks[i] == BlockID) return true;
		}
		
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack is, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// Casting at an entity uses its floored coordinates (-3.7 becomes -4) and face 0.
		return applyEffectEx(is, caster, world, (int)Math.floor(target.field_70165_t), (int)Math.floor(target.field_70163_u), (int)Math.floor(target.field_70161_v), 0, castingMode);
	}

	@Override
	public float spellManaCost(ItemStack stack) 
	{
		return 130;
	}

	@Override
	public String soundFileName(ItemStack stack) 
	{
		return "spellShockwave";
	}

	@Override
	public String spellDescription() 
	{
		return "Blast everything near you backwards.";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData) 
	{
			// All four sizes scale with the caster's stored casting mode plus one. At mode 1 that
			// gives 200 particles, a vertical spread of 4, a square 8 blocks wide and flee radii
			// of 8 and 14.
			int numParticles = 100 * (AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode() + 1);
			double movement = 2.0 * (AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode() + 1);
			
			int radius = 4 * (AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode() + 1);
			int extradius = 7 * (AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode() + 1);
			int halfradius = radius / 2;

	        for (int i = 0; i < numParticles; i++)
	        {
	        	// Horizontal offsets fall in [-halfradius, halfradius) around the point, which is
	        	// the square the block scan covers when the stored and passed casting modes agree.
	        	ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_smoke", 
	        			(x + rand.nextDouble() * radius - halfradius), 
	        			(y + (rand.nextDouble()-0.5) * movement), 
	        			(z + rand.nextDouble() * radius - halfradius));
	        	// spawnParticleEffect may return null, and such particles get no controllers.
	        	if (effect != null)
	        	{
	        		effect.setIgnoreMaxAge(true);        		
	        		effect.AddParticleController(new ParticleFleeEntity(effect, caster, 0.5, radius, 1, true));
	        		effect.AddParticleController(new ParticleFleeEntity(effect, caster, 0.5, extradius, 2, false));
	        		effect.AddParticleController(new ParticleFadeOut(effect, 2, false).setFadeSpeed(0.3f));
	        	}
	        }
	}

	/**
	 * Returns null because SpawnClientParticles never reads particleData.
	 */
	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) 
	{
		//unneeded
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.AIR);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target) 
	{	
		if (world == null || caster == null || target == null) return false;
		
		// Searches the caster's bounding box grown by 5 on every axis. Any other living entity of
		// exactly the caster's class found there blocks the cast; subclasses do not count.
		List nearby_ents = world.func_72872_a(EntityLiving.class, caster.field_70121_D.func_72314_b(5D, 5D, 5D));
		
		int num_friendlies = 0;
		
		for (EntityLiving e : (List<EntityLiving>)nearby_ents)
		{
			if (e == caster || e.getClass() != caster.getClass()) continue;
			num_friendlies += 1;
		}
		if (num_friendlies > 0) return false;
		
		// With no such neighbour, the cast goes ahead only when func_70068_e(target) is below 25.
		return caster.func_70068_e(target) < 25;
	}
	

	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target) {}

	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target) {}

    @Override
    public boolean NPCCastable()
    {
    	return true;
    }	
}
