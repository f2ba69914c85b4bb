/*
 * A channelled, self-castable spell scroll whose work happens in ApplyChanneledEffect; both
 * applyEffect methods return false. On every fifth channel tick it collects matching block
 * positions around the caster through GetNearbyWater and BlockIDIsValid. It gives the caster the
 * waterShield buff if the caster lacks one, then extends that buff once per position found. On the
 * client each position also spawns a particle drawn toward the caster, and the count of those
 * positions sets the returned mana cost. shouldCast and shouldPlayChannellingSound call the same
 * scan, so they see the same set of positions as the channelled effect.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffect;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectWaterShield;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleApproachEntity;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpellScrollWaterShield extends SpellScrollBase implements IRangedSpell, ICastAtAir, IChanneledSpell, ICasterBlockDisabled, ISelfCast, ISpecialAILogic, IFriendlyTarget, IBuffingSpell {
	
	public ItemSpellScrollWaterShield(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int stage) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "water_shield";
	}

	@Override
	public String spellScrollName() {
		return "Water Shield";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.blueRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving caster, World world, int x, int y, int z, int face, int stage){
		//do nothing.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving caster, World world, EntityLiving target, int damage) {
		//this spell does absolutely nothing in this context.
		return false;
	}

	@Override
	public float spellManaCost(ItemStack scroll) {
		// This is the base cost per water position, which ApplyChanneledEffect multiplies by the
		// positions it counts, so three positions cost 2 * 3 = 6 on that tick.
		return 2;
	}

	@Override
	public String soundFileName(ItemStack scroll) {
		return "spellWaterShield";
	}

	@Override
	public String spellDescription() {
		return "Summon water from nearby water sources to guard you";
	}

	@Override
	public float ApplyChanneledEffect(ItemStack scroll, EntityLiving caster, World world, int ticksChanneled) {
		//every 5 ticks:
		//find any source blocks within a 3 block radius
        //if they don't already have an active water shield buff, add it
        //if they do, extend the duration
		if (ticksChanneled % 5 != 0)
			return 0;
		
		// Only ticks 0, 5, 10 and so on reach this scan; every other tick has already returned 0,
		// so mana is charged only on those ticks.
		HashMap water = GetNearbyWater(world, caster);
		// With no matching position in range, the tick costs nothing and no buff is added or
		// extended.
		if (water.size() == 0)
			return 0;
		
		PotionEffect shield = null;
		// An existing buff is reused so that each tick lengthens it rather than replacing it.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(caster, ArsMagicaBuffs.waterShield.field_76415_H)){
			shield = AMCore.proxy.utils.GetActiveArsMagicaBuff(caster, ArsMagicaBuffs.waterShield.field_76415_H);
		}else{
			// Otherwise a new buff is built with arguments 10 and 1. It is added to the caster
			// only when world.field_72995_K is false, but the loop below still extends it on
			// either side.
			shield = new ArsMagicaBuffEffectWaterShield(10, 1);
			if (!world.field_72995_K)
				caster.func_70690_d(shield);
		}
		
		// Each scanned position extends the buff once, so three positions mean three
		// ExtendDuration calls on this tick.
		Iterator iter = water.keySet().iterator();
		int sourcesUsed = 0;
		while (iter.hasNext()){
			Vec3 location = (Vec3)iter.next();
			if (world.field_72995_K){
				// Adding 0.5 to each integer coordinate places the particle at the centre of the
				// block.
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "water", location.field_72450_a + 0.5, location.field_72448_b + 0.5, location.field_72449_c + 0.5);
				if (effect!=null){
					effect.setIgnoreMaxAge(true);
					// The particle first gets a controller that moves it toward the caster.
					effect.AddParticleController(new ParticleApproachEntity(effect, caster, 0.2f, 0.8f, 1, true));
					// An orbit controller is added only when addParticleToBuff returns true; its
					// speed is random in [0.02, 0.04) because nextDouble lies in [0, 1).
					if (ArsMagicaBuffs.addParticleToBuff(effect, caster, 2, false, ArsMagicaBuffs.waterShield.field_76415_H)){
						effect.AddParticleController(new ParticleOrbitEntity(effect, caster, (new Random().nextDouble() * 0.02 + 0.02), 2, false));
					}
				}
				sourcesUsed++; //only counted on the client side.
			}
			//extend buff duration
			ArsMagicaBuffEffect.ExtendDuration(shield);
		}
		// The result is spellManaCost times sourcesUsed, e.g. 2 * 4 = 8 for four positions. Where
		// world.field_72995_K is false the counter stays 0, so the result there is 0.
		return spellManaCost(scroll) * sourcesUsed;
	}
	
	/**
	 * Scans a 7x7x7 cube of 343 positions, radius 3 on each axis, centred on the caster's floored
	 * position. Keys and values are the same vector.
	 */
	private HashMap GetNearbyWater(World world, EntityLiving entity){
		int xzRadius = 3;
		int yRadius = 3;
		HashMap nearbyWater = new HashMap();
		for (int i = -xzRadius; i <= xzRadius; ++i)
		{
			for (int j = -yRadius; j <= yRadius; ++j)
			{
				for (int k = -xzRadius; k <= xzRadius; ++k)
				{
					// Coordinates are floored before the offset is added, so an entity at x = -0.5
					// scans from -1 - 3 = -4 to -1 + 3 = 2 rather than around 0.
					Vec3 vec3d = Vec3.func_72443_a((int) Math.floor(entity.field_70165_t) + i, (int) Math.floor(entity.field_70163_u) + j, (int) Math.floor(entity.field_70161_v) + k);
					if (BlockIDIsValid(world, (int) Math.floor(entity.field_70165_t) + i, (int) Math.floor(entity.field_70163_u) + j, (int) Math.floor(entity.field_70161_v) + k)){
						//vectors need to be in world space.
						nearbyWater.put(vec3d, vec3d);
					}
				}
			}
		}
		return nearbyWater;
	}
	
	private boolean BlockIDIsValid(World world, int x, int y, int z){
		int blockID = world.func_72798_a(x, y, z);
		// A position matches when its id equals one of the three listed Block ids. It also matches
		// when world.func_72896_J() holds, the id is 0 and world.func_72951_B accepts the
		// position.
		if ((blockID == Block.field_71942_A.field_71990_ca || blockID == Block.field_71943_B.field_71990_ca || blockID == Block.field_72108_bG.field_71990_ca) || (world.func_72896_J() && blockID == 0 && world.func_72951_B(x, y, z))){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public String ChanneledLoopSound() {
		return "spellWaterShieldChanneled";
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled) {
		// The looping sound plays only while the cube scan finds at least one matching position.
		return GetNearbyWater(world, caster).size() > 0;
	}

	@Override
	public EnumSet getAffinity(ItemStack scroll) {
		return EnumSet.of(ArsMagicaSpellAffinity.WATER);
	}

	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target) {
		// AI casting is skipped while the caster already has the buff, and when no matching
		// position is in range.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(caster, ArsMagicaBuffs.waterShield.field_76415_H))
			return false;
		if (GetNearbyWater(world, caster).size() == 0)
			return false;
		return true;
	}

	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target) {}

	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target) {}

	@Override
	public int[] getBuffIDs(ItemStack scroll) {
		return new int[]{ArsMagicaBuffs.waterShield.field_76415_H};
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int getDuration(ItemStack s, int buffID, int powerLevel) {
		// Returns -1 for every buff id and power level; the shield instead starts at the value 10
		// given in ApplyChanneledEffect and is then extended.
		return -1;
	}

}
