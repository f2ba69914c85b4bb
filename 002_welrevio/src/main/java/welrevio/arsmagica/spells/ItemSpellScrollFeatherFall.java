/*
 * Defines a scroll that can be cast on oneself or on a friendly target, giving the slowfall buff
 * for a time set by casting mode. When cast at air or a block, applyEffectEx passes the cast on
 * with the caster as the target. applyEffectToEntityEx then adds an ArsMagicaBuffEffectSlowfall
 * lasting getDuration's length, unless field_72995_K is set or the target is meteor jumping. For
 * AI casters, shouldCast decides from the caster's own field_70181_x and field_70143_R, and the
 * pre-cast and post-cast hooks do nothing.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectSlowfall;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollFeatherFall extends SpellScrollBase implements ICastAtAir, ISelfCast, ISpecialAILogic, IFriendlyTarget, IBuffingSpell
{
	public ItemSpellScrollFeatherFall(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Only mode 2 needs a reagent, one airEssence.
		if (castingMode == 2){
			return new ItemStack[]{new ItemStack(ArsMagicaItemsCommonProxy.airEssence, 1)};
		}
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "feather_fall";
	}

	@Override
	public String spellScrollName() {
		return "Feather Fall";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blueRune};
	}
	
	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int light, int castingMode) {
		return applyEffectToEntityEx(stack, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		// Returns true only when the buff is added. A meteor-jumping target, or a call with
		// field_72995_K set, gives false.
		if (!world.field_72995_K && !AMCore.proxy.ExtendedPropertiesFor(target).isMeteorJumping()){
			int duration = this.getDuration(stack, ArsMagicaBuffs.slowfall.field_76415_H, castingMode);
			target.func_70690_d(new ArsMagicaBuffEffectSlowfall(duration, castingMode));
			return true;
		}
		return false;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		// The costs rise from 20 diminished, to 160 normal, to 440 augmented.
		return 20;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 160;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 440;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellSlowfall";
	}

	@Override
	public String spellDescription() {
		return "Don't look down.";
	}
	
	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.AIR);
	}

	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target) {
		// target is never read, so only world and caster are null-checked.
		if (world == null || caster == null) return false;
		// Both conditions must hold. For example, field_70181_x of -0.5 with field_70143_R of 4
		// casts, but field_70143_R of exactly 3 does not.
		return caster.field_70181_x < 0 && caster.field_70143_R > 3;
	}

	//nothing to do here
	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target) {}

	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target) {}

	@Override
	public int[] getBuffIDs(ItemStack stack) {
		return new int[]{ArsMagicaBuffs.slowfall.field_76415_H};
	}
	
	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode) {
		// Any other buff ID returns 0.
		if (buffID == ArsMagicaBuffs.slowfall.field_76415_H){
			int duration = 0;
			
			// Mode 0 gives a base of 5, mode 1 gives 15 and mode 2 gives 70; times 20 these are
			// 100, 300 and 1400. Any other mode leaves 0.
			switch (castingMode){
			case 0:
				duration = 5;
				break;
			case 1:
				duration = 15;
				break;
			case 2:
				duration = 70;
				break;
			default:
				break;
			}
			
			return duration * 20;
		}
		return 0;
	}
}
