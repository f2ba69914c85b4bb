/*
 * Defines a channeled fire shield spell. Every second tick it scans the area around the caster for
 * four flame block IDs, and it makes sure a fireShield buff exists. It then extends that buff once
 * for each source found. On the side where world.field_72995_K is true, each source also spawns a
 * fire particle that flies to the caster. shouldCast and shouldPlayChannellingSound run the same
 * scan, so the AI, the looping sound and the effect all agree on whether fire is nearby. Direct
 * block and entity casts do nothing.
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
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectFireShield;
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

public class ItemSpellScrollFireShield extends SpellScrollBase implements IRangedSpell, ICastAtAir, IChanneledSpell, ICasterBlockDisabled, ISelfCast, ISpecialAILogic, IFriendlyTarget, IBuffingSpell{

	public ItemSpellScrollFireShield(int par1) {
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spellItem, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack spellItem) {
		return "fire_shield";
	}

	@Override
	public String spellScrollName() {
		return "Fire Shield";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.redRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack spellItem, EntityLiving caster,
			World world, int x, int y, int z, int side, int castingMode) {
		// Applied as a channeled effect instead
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellItem,
			EntityLiving caster, World world, EntityLiving target,
			int castingMode) {
		// Applied as a channeled effect instead
		return false;
	}

	@Override
	public float spellManaCost(ItemStack spellItem) {
		return 0.37f;
	}

	@Override
	public String soundFileName(ItemStack spellItem) {
		return "spellFireShield";
	}

	@Override
	public String spellDescription() {
		
		return "Summon fire from nearby flame sources to guard you";
	}

	@Override
	public float ApplyChanneledEffect(ItemStack spellItem, EntityLiving caster,
			World world, int ticksChanneled) 
	{
		// Odd ticks return 0 before scanning. Over ticks 0 to 5, only ticks 0, 2 and 4 do any work
		// or cost mana.
		if (ticksChanneled % 2 != 0) return 0;
		
		HashMap fire = GetNearbyFire(world, caster);
		// With no sources, no buff is created and the channel costs nothing that tick.
		if (fire.size() == 0) return 0;

		PotionEffect shield;
		// If a shield is already active, it is reused so the extensions below build up on that one
		// effect. Otherwise a new ArsMagicaBuffEffectFireShield(10, 1) is built. It is only added
		// to the caster when world.field_72995_K is false.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(caster, ArsMagicaBuffs.fireShield.field_76415_H))
		{
			shield = AMCore.proxy.utils.GetActiveArsMagicaBuff(caster, ArsMagicaBuffs.fireShield.field_76415_H);
		}
		else
		{
			shield = new ArsMagicaBuffEffectFireShield(10, 1);
			if (!world.field_72995_K)
			{
				caster.func_70690_d(shield);
			}
		}
		
		 Iterator iter = fire.keySet().iterator();
		 int sourcesUsed = 0;
		 while (iter.hasNext()){
			 Vec3 location = (Vec3)iter.next();
			 int id = (Integer)fire.get(location);
			 // sourcesUsed is only counted in this branch. The returned cost is therefore 0 when
			 // world.field_72995_K is false. When it is true, three sources cost 0.37 × 3 = 1.11.
			 if (world.field_72995_K)
			 {
			 	ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_fire_anim", location.field_72450_a + .5, location.field_72448_b + .5, location.field_72449_c + .5);
			 	if (effect != null)
			 	{
			 		effect.setIgnoreMaxAge(true);
			 		effect.AddParticleController(new ParticleApproachEntity(effect, caster, 0.2f, 0.8f, 1, true));
			 		// A particle gets the orbit controller only when addParticleToBuff accepts it.
			 		// Otherwise it just approaches the caster.
			 		if (ArsMagicaBuffs.addParticleToBuff(effect, caster, 2, false, ArsMagicaBuffs.fireShield.field_76415_H))
			 		{
			 			effect.AddParticleController(new ParticleOrbitEntity(effect, caster, new Random().nextDouble() * 0.02 + 0.02, 2, false));
			 		}
			 	}
			 	sourcesUsed++;
			 }
			 // Runs for every source on both sides. Three sources extend the shield three times
			 // per even tick.
			 ArsMagicaBuffEffect.ExtendDuration(shield);
		 }
		
		return spellManaCost(spellItem) * sourcesUsed;
	}
	
	/**
	 * Scans a 9 x 9 x 9 cube centred on the caster, 729 positions in all, and maps each matching
	 * position to its block ID. The coordinates are floored, so -2.7 becomes -3.
	 */
	private HashMap GetNearbyFire(World world, EntityLiving entity)
	{
		int xzRadius = 4;
		int yRadius = 4;
		HashMap nearbyFire = new HashMap();
		for (int i = -xzRadius; i <= xzRadius; ++i)
		{
			for (int j = -yRadius; j <= yRadius; ++j)
			{
				for (int k = -xzRadius; k <= xzRadius; ++k)
				{
					// Floor is applied before the offset is added, so a caster at x = 5.9 scans x
					// from 1 to 9. The same expression is recomputed to build the Vec3 map key.
					int blockID = world.func_72798_a((int)Math.floor(entity.field_70165_t) + i, (int)Math.floor(entity.field_70163_u) + j, (int)Math.floor(entity.field_70161_v) + k);
					Vec3 vec3d = Vec3.func_72443_a((int)Math.floor(entity.field_70165_t) + i, (int)Math.floor(entity.field_70163_u) + j, (int)Math.floor(entity.field_70161_v) + k);
					if (BlockIDIsValid(blockID))
						nearbyFire.put(vec3d, blockID);
				}
			}
		}
		return nearbyFire;
	}
	
	private boolean BlockIDIsValid(int blockID)
	{
		// Exactly these four block IDs count as flame sources. Any other ID is ignored by the
		// scan.
		if (blockID == Block.field_72069_aq.field_71990_ca || blockID == Block.field_72067_ar.field_71990_ca || blockID == Block.field_71944_C.field_71990_ca || blockID == Block.field_71938_D.field_71990_ca)
			return true;
		return false;
	}

	@Override
	public String ChanneledLoopSound() {
		return "spellFireShieldChanneled";
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled)
	{
		// Runs the full 729-block scan on every call.
		return GetNearbyFire(world, caster).size() > 0;
	}

	@Override
	public EnumSet getAffinity(ItemStack spellItem) 
	{
		return EnumSet.of(ArsMagicaSpellAffinity.FIRE);
	}

	@Override
	public boolean shouldCast(World world, EntityLiving caster,
			EntityLiving target) 
	{
		// NPCs cast only when no shield is active and at least one flame source is in range.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(caster, ArsMagicaBuffs.fireShield.field_76415_H) || GetNearbyFire(world, caster).size() == 0) return false;
		return true;
	}

	@Override
	public void PreCastActions(World world, EntityLiving caster,
			EntityLiving target) 
	{
		// Don't need a pre-cast action for channeled abilities
	}

	@Override
	public void PostCastActions(World world, EntityLiving caster,
			EntityLiving target) 
	{
		// Don't need a post-cast action for channeled abilities
	}

	@Override
	public int[] getBuffIDs(ItemStack spellItem) {
		return new int[]{ArsMagicaBuffs.fireShield.field_76415_H};
	}

	@Override
	public int getDuration(ItemStack spellItem, int buffID, int castingMode) {
		// Returns -1 for every buff ID and mode. The shield's lifetime is driven by ExtendDuration
		// in ApplyChanneledEffect instead.
		return -1;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

}
