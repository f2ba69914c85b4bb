/*
 * Defines the Accelerate spell: a channeled, self-cast spell with a fixed 5.5 mana cost (the
 * diminished and augmented costs return the same value), six runes and no channelling sound. Its
 * only working effect is ApplyChanneledEffect, which on each call walks a box of blocks around the
 * caster and gives each block that passes the func_71881_r check a random chance to run
 * func_71847_b. The direct block and entity effects return false and do nothing, and NPCs cannot
 * cast it.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IHastingEffect;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollAccelerate extends SpellScrollBase implements ICastAtAir, IRangedSpell, IChanneledSpell, ISelfCast, IFriendlyTarget, IHastingEffect 
{

	public ItemSpellScrollAccelerate(int par1) 
	{
		super(par1);
	}

	@Override
	public String ChanneledLoopSound() {
		return "";
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster,
			World world, int ticksChanneled) {
		return false;
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "accelerate";
	}

	@Override
	public String spellScrollName() {
		return "Accelerate";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack spell, EntityLiving caster,
			World world, int x, int y, int z, int side, int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster,
			World world, EntityLiving target, int castingMode) {
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 5.5f;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return spellManaCost(stack);
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return spellManaCost(stack);
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellAccelerate";
	}

	@Override
	public String spellDescription() {
		return "Create a pocket of accelerated time around you.";
	}

	@Override
	public EnumSet getAffinity(ItemStack spell) {
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

	@Override
	public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster,
			World world, int ticksChanneled) {
		
		// The radius grows by 2 per casting mode: mode 0 gives 3 (7 by 7 columns), mode 1 gives 5
		// (11 by 11).
		int hRadius = 3 + (2 * AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
		// vRadius is an exclusive upper bound for the y offset, while the lower bound is fixed at
		// -1 rather than -vRadius.
		int vRadius = 2;
		
		// The coordinates are floored, so a negative coordinate such as -2.5 becomes -3.
		int x = (int)Math.floor(caster.field_70165_t);
		int y = (int)Math.floor(caster.field_70163_u);
		int z = (int)Math.floor(caster.field_70161_v);
		
		// With hRadius 3, x offsets run -3..3 (7 columns) and z offsets -3..3 (7). y offsets run
		// -1..1 (3 layers).
		for (int i=-hRadius; i<=hRadius; i++){
			for (int j=-1; j<vRadius; j++){
				for (int k=-hRadius; k<=hRadius; k++){
					int blockID = world.func_72798_a(x+i, y+j, z+k);
					// Block ID 0 is skipped before the array lookup, so the func_71881_r check
					// only runs on nonzero IDs.
					if (blockID != 0 && Block.field_71973_m[blockID].func_71881_r()){
						// nextInt(100) > 75 is true for 76..99, 24 of 100 values, so each
						// qualifying block has a 24% chance per call.
						if (rand.nextInt(100) > 75)
							Block.field_71973_m[blockID].func_71847_b(world, x+i, y+j, z+k, rand);
					}
				}
			}
		}
		
		// Reports the full 5.5 mana cost for every channeled call, regardless of how many blocks
		// were affected.
		return spellManaCost(stack);
	}

	@Override
	public boolean NPCCastable() {
		return false;
	}

}
