/*
 * Defines a self or friendly-target buff scroll that applies the levitation buff effect. It is a
 * higher tier of SpellList.slowFall. getDuration turns the power tier into a buff length in ticks,
 * which applyEffectToEntityEx passes to the new ArsMagicaBuffEffectLevitation. Casting at a block
 * position redirects to the caster. Targets that are meteor jumping are refused. Air essence is
 * needed only at tier 2.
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
import welrevio.arsmagica.api.spells.interfaces.ITieredSpell;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectLevitation;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollLevitate extends SpellScrollBase implements ICastAtAir, ISelfCast, IFriendlyTarget, IBuffingSpell, ITieredSpell {

	public ItemSpellScrollLevitate(int par1) {
		super(par1);
	}

	@Override
	public SpellScrollBase getBaseTierSpell() {
		return SpellList.slowFall;
	}

	@Override
	public int[] getBuffIDs(ItemStack stack) {
		return new int[]{ArsMagicaBuffs.levitation.field_76415_H};
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int powerTier) {
		// Seconds per tier are multiplied by 20: tier 0 gives 200, tier 1 gives 800 and tier 2
		// gives 3600. Any other tier leaves duration at 0, and so does any other buff ID.
		if (buffID == ArsMagicaBuffs.levitation.field_76415_H){
			int duration = 0;
			switch (powerTier) {
			case 0:
				duration = 10;
				break;
			case 1:
				duration = 40;
				break;
			case 2:
				duration = 180;
				break;
			}
			return duration * 20;
		}
		return 0;
	}

	@Override
	public boolean NPCCastable() {
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 80f;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack){
		// With a base of 80, the augmented cost works out to 320.
		return 4.0f * spellManaCost(stack);
	}

	@Override
	public String spellScrollName() {
		return "Levitation";
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int powerTier) {
		// Block casts ignore the position and buff the caster instead.
		return applyEffectToEntityEx(stack, caster, world, caster, powerTier);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int powerTier) {
		// When the extended properties report meteor jumping, nothing is applied and the cast
		// reports failure.
		if (AMCore.proxy.ExtendedPropertiesFor(target).isMeteorJumping())
			return false;

		target.func_70690_d(new ArsMagicaBuffEffectLevitation(getDuration(stack, ArsMagicaBuffs.levitation.field_76415_H, powerTier), powerTier));
		return true;
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune};
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int powerTier) {
		// Only tier 2 needs a reagent; tiers 0 and 1 return null.
		if (powerTier == 2){
			return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.airEssence, 1)};
		}else{
			return null;
		}
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellLevitate";
	}

	@Override
	public String spellDescription() {
		return "Up...Up...and...wait for it...";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.AIR);
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "levitation";
	}
}
