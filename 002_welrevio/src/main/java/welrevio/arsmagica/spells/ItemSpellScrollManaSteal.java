/*
 * Defines a spell scroll that moves mana from a target entity to its caster. The scroll fires a
 * projectile, and spawnProjectileTrail draws each point of its flight; when the projectile hits an
 * entity, applyEffectToEntityEx takes a level-scaled amount from the target's mana and adds it to
 * the caster's, syncing both. SpawnClientParticles draws blue embers arcing from the target back
 * to the caster. shouldCast decides AI use from the mana of both parties, and casting at a block
 * has no effect because applyEffectEx returns false.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticlesPreCast;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleArcToEntity;
import welrevio.core.particles.ParticleFloatUpward;
import welrevio.core.particles.ParticleLeaveParticleTrail;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollManaSteal extends SpellScrollBase implements ICastAtAir, IRangedSpell, ISpawnClientParticlesPreCast, IHaveProjectile, ICasterBlockDisabled, ISpecialAILogic
{	    

	 public ItemSpellScrollManaSteal(int par1) 
	 {
         super(par1);
 }

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1.0f;
	}
	
	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack)
	{
		return CommonProxy.spellProjectileWater;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double x, double y, double z) 
	{
		// Each call leaves one ember at the given point; spawnParticleEffect may return null, and
		// then nothing is configured.
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_ember", x, y, z);
		if (effect != null)
		{
			effect.AddParticleController(
					new ParticleLeaveParticleTrail(effect, "hr_ember", false, 5, 1, false)
					.addControllerToParticleList(new ParticleFloatUpward(effect, 0.1f, 0, 1, false))
					.setParticleRGB(0.24f, 0.24f, 0.80f));
			effect.setRGBColorF(0.24f,  0.24f, 0.80f);
			// Unlike the arc embers below, trail embers keep their age limit, so each one
			// disappears after a max age of 10.
			effect.setIgnoreMaxAge(false);
			effect.setMaxAge(10);
		}
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target,
			World world, int x, int y, int z, byte[] particleData)
	{
		// The cast to int applies to the power plus one before the doubling: casting mode 0 gives
		// 2 embers, mode 1 gives 4, and mode 2 gives (8 + 1) * 2 = 18.
		int particles = (int)(Math.pow(AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode(), 3.0) + 1) * 2; 
						
		for (int i = 0; i < particles; ++i)
		{
			// Embers start at the target's position raised by half of field_70131_O.
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_ember", target.field_70165_t, target.field_70163_u + target.field_70131_O / 2, target.field_70161_v);
			if (effect != null)
			{
				// The arc carries each ember to the caster and removes it when the arc finishes.
				effect.AddParticleController(
						new ParticleArcToEntity(effect, 1, caster, false)
						.generateControlPoints()
						.setKillParticleOnFinish(true));
				effect.AddParticleController(
						new ParticleLeaveParticleTrail(effect, "hr_ember", false, 5, 1, false)
						.addControllerToParticleList(new ParticleFloatUpward(effect, 0.1f, 0, 1, false))
						.setParticleRGB(0.24f, 0.24f, 0.80f));
				effect.setRGBColorF(0.24f, 0.24f, 0.8f);
				// The age limit is ignored so that the arc, not the age, ends each ember's life.
				effect.setIgnoreMaxAge(true);
			}
		}									
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack,
			EntityLiving caster, EntityLiving target, World world, int x, int y,
			int z)
	{
		// No extra data is packed, and SpawnClientParticles reads nothing from particleData.
		return null;
	}	

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingLevel) 
	{
    	return null;
	}


	@Override
	public String spellScrollTexture(ItemStack stack) 
	{
		return "mana_drain";
	}

	@Override
	public String spellScrollName() 
	{
		return "Mana Drain";
	}

	@Override
	public Item[] requiredRunes() 
	{
		// Four runes, blue and black alternating.
		return new Item[] { ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blackRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y,
			int z, int side, int castingLevel) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster,
			World world, EntityLiving target, int castingLevel) {
		// When field_72995_K is set the world is left untouched and the cast reports failure.
		if (world.field_72995_K) return false;
		
		// The amount grows tenfold per level: level 0 gives 25, level 1 gives 250, level 2 gives
		// 2500.
		double manaStolen = 25.0 * Math.pow(10.0, castingLevel);
		// The amount is capped at the target's current mana, so a target holding 40 mana loses 40
		// at any level and the caster gains the same 40.
		if (manaStolen > AMCore.proxy.ExtendedPropertiesFor(target).getCurrentMana()) manaStolen = AMCore.proxy.ExtendedPropertiesFor(target).getCurrentMana();
		
		AMCore.proxy.ExtendedPropertiesFor(target).setCurrentMana((float) (AMCore.proxy.ExtendedPropertiesFor(target).getCurrentMana() - manaStolen));
		// Each side is synced right after its own write, so both entities publish their new mana
		// values.
		AMCore.proxy.ExtendedPropertiesFor(target).forceSync();
		AMCore.proxy.ExtendedPropertiesFor(caster).setCurrentMana((float) (AMCore.proxy.ExtendedPropertiesFor(caster).getCurrentMana() + manaStolen));
		AMCore.proxy.ExtendedPropertiesFor(caster).forceSync();
		return true;
	}
	
	@Override
	public float spellManaCost(ItemStack stack) {
		return 20;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellManaSteal";
	}
	
	@Override
	public String spellDescription()
	{
		return "Drain mana from your target";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE, ArsMagicaSpellAffinity.ENDER);
	}	
	
	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target)
	{
		if (world == null || caster == null || target == null) return false;
		// The AI casts only when the target holds at least 100 mana and the caster is below half
		// its maximum; for example, with a maximum of 500, a caster at 240 qualifies and one at
		// 250 does not.
		return (AMCore.proxy.ExtendedPropertiesFor(target).getCurrentMana() >= 100) && AMCore.proxy.ExtendedPropertiesFor(caster).getCurrentMana() < AMCore.proxy.ExtendedPropertiesFor(caster).getMaxMana() / 2;
	}

	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target) 
	{
	}

	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target) 
	{
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack stack) 
	{
		return 0;
	}

	@Override
	public int NumBounces(ItemStack stack) 
	{
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack stack) 
	{
		return -1;
	}	
}
