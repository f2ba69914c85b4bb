/*
 * Defines a projectile spell scroll that damages the entity it hits and may then move that entity
 * to a random nearby spot. On a hit, applyEffectToEntityEx deals GetDamage's amount. Then, on a
 * random roll or whenever the target is the caster, it tries five random offsets around the
 * target. Each offset is lifted out of solid blocks and accepted only if teleportPositionIsValid
 * matches it against the validIDs table. applyEffectEx does nothing and returns false.
 * spawnProjectileTrail and SpawnClientParticles draw magenta redstone particles, and no packet
 * data is needed for them.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleArcToPoint;
import welrevio.core.particles.ParticleFleeEntity;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollEnderBolt extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, ISpawnClientParticles, IDamagingSpell
{
	/**
	 * A destination passes only if both its own block and the block above it equal some entry; 0
	 * is listed beside the four Block IDs.
	 */
	private int[] validIDs = new int[] {0, Block.field_71942_A.field_71990_ca, Block.field_71943_B.field_71990_ca, Block.field_71944_C.field_71990_ca, Block.field_71938_D.field_71990_ca }; //block IDs a random teleport destination (and the block above it) may consist of

	@Override
	public int getChargeTime(ItemStack stack) {
		return 0;
	}

	public ItemSpellScrollEnderBolt(int par1) {
		super(par1);
	}
	
	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData) {
		for (int i = 0; i < 15; ++i){
			// Each of the 15 particles starts in the hit column, at a height from
			// target.func_70047_e() lowered by a random fraction of target.field_70131_O, so they
			// spread over that span.
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "redstone", (double)x, (double)y + target.func_70047_e() - (rand.nextDouble() * (double)target.field_70131_O), (double)z);
			if (effect != null){
				effect.setIgnoreMaxAge(false);
				// shade in [0, 0.5) raises red and blue together from 0.5, so colours run from
				// (0.5, 0.1, 0.5) up to nearly (1, 0.1, 1); max age is 10 to 19.
				float shade = rand.nextFloat() * 0.5f;
				effect.setRGBColorF(0.5f + shade, 0.1f, 0.5f + shade);
				effect.setMaxAge(10 + rand.nextInt(10));
				effect.AddParticleController(new ParticleFleeEntity(effect, target, 0.025f, 5,1,false));
			}
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		// Returning null is enough because SpawnClientParticles never reads particleData.
		return null;
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1.0f;
	}


	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return AMCore.proxy.spellProjectileEnder;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ) {
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "redstone", posX, posY, posZ);
		if (effect != null){
			effect.setMaxAge(40);
			effect.setIgnoreMaxAge(true);
			float shade = rand.nextFloat() * 0.5f;
			effect.setRGBColorF(0.5f + shade, 0.1f, 0.5f + shade);
			effect.setMaxAge(10 + rand.nextInt(10));
			// The arc controller is built from the particle's own starting position and removes
			// the particle once the arc finishes.
			effect.AddParticleController(new ParticleArcToPoint(effect, 1, posX, posY, posZ, false).generateControlPoints().setKillParticleOnFinish(true));
		}
	}


	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "ender_bolt";
	}

	@Override
	public String spellScrollName() {
		return "Ender Bolt";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.purpleRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z,	int light, int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		if (!world.field_72995_K){
			// Damage comes before the teleport roll, so the target is hurt whether or not it is
			// moved afterwards.
			attackTargetSpecial(target, DamageSource.func_76354_b(caster, caster), GetDamage(stack, world, caster, castingMode));
			// nextInt(1000) gives 0..999, and only 601..999 pass: 399 chances in 1000, about 40%.
			// A spell whose target is its caster always goes on to the teleport search.
			if ((rand.nextInt(1000) > 600) || (target == caster)){
				int attempts = 0;
				double newX = 0;
				double newY = 0;
				double newZ = 0;
				// Exactly five tries are made. Any try whose spot passes teleportPositionIsValid
				// calls func_70634_a with that spot.
				while (attempts < 5){
					// The spread grows with casting mode: blockIssue is 1, 4 or 9 for modes 0, 1
					// and 2, and offsetRand is then drawn from 1..blockIssue.
					int blockIssue = (int) Math.pow(castingMode + 1, 2);
					int offsetRand = rand.nextInt(blockIssue) + 1;
					// Each axis adds nextInt(offsetRand) minus half of offsetRand, so offsets run
					// from -offsetRand/2 to offsetRand/2 - 1. For example, offsetRand 4 gives
					// -2..1, and offsetRand 1 always gives -0.5.
					double halfOffsetMax = offsetRand / 2.0;
					double randX = target.field_70165_t + (rand.nextInt(offsetRand) - halfOffsetMax);
					double randY = target.field_70163_u + (rand.nextInt(offsetRand) - halfOffsetMax);
					double randZ = target.field_70161_v + (rand.nextInt(offsetRand) - halfOffsetMax);
					
					int yIncrement = 0;
					
					// A spot below zero height is dropped, and it still uses up one of the five
					// tries.
					if (randY < 0){
						attempts++;
						continue;
					}
					
					//walk up out of any non-air blocks.
	    			while (world.func_72798_a((int)randX, (int) randY + yIncrement, (int)randZ) != 0 && yIncrement <= offsetRand){
	    				yIncrement++;
	    			}
	    			randY += yIncrement;
	
	    			// The block checks use the coordinates cast to int, while the teleport itself
	    			// uses the unrounded doubles.
	    			if (teleportPositionIsValid(world, (int)randX, (int)randY, (int)randZ)){
	    				target.func_70634_a(randX, randY, randZ);
	    			}
	    			attempts++;
				}
				
			}
		}
		// Returns true whether or not the target was moved, and also when field_72995_K is true
		// and nothing was done.
		return true;
	}
	
	private boolean teleportPositionIsValid(World world, int x, int y, int z){
		int blockID = world.func_72798_a(x, y, z);
		int blockIDAbove = world.func_72798_a(x, y + 1, z);
		// Bit 1 stands for the destination block and bit 2 for the block above it; each bit is
		// cleared once its ID equals an entry of validIDs.
		byte flag = 3;
		for (int i : validIDs){
			if (blockID == i){
				flag &= ~(1);
			}
			if (blockIDAbove == i){
				flag &= ~(2);
			}
		}
		// Both bits must be cleared. For example, a listed block under an unlisted one leaves flag
		// at 2 and fails.
		return flag == 0;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 55;
	}


	@Override
	public String soundFileName(ItemStack stack) {
		return "spellEnderBolt";
	}

	@Override
	public String spellDescription() {
		return "Damage your target with a chance of random teleportation";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.ENDER);
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		return 0;
	}

	@Override
	public int NumBounces(ItemStack stack) {
		return 0;
	}

	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster, int castingMode) {
		// Four times castingMode squared, plus castingMode + 1: mode 0 gives 1, mode 1 gives 4 + 2
		// = 6, and mode 2 gives 16 + 3 = 19.
		return (int) Math.ceil(((int)Math.pow(castingMode, 2) << 2)) + (1 + castingMode);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		return -1;
	}


}
