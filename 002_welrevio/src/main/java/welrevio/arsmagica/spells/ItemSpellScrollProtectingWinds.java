/*
 * Defines a buff spell scroll that can be cast at a friendly target, at the caster or at the air.
 * Every path ends in applyEffectToEntityEx, which adds an ArsMagicaBuffEffectProtectingWinds built
 * from the casting mode. The buff's length comes from getDuration keyed by the protectingWinds
 * buff id, and getBuffIDs reports that same id. The id check in getDuration and the list in
 * getBuffIDs must therefore stay in step, or the buff gets a duration of 0.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectProtectingWinds;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollProtectingWinds extends SpellScrollBase implements IRangedSpell, ISelfCast, ICastAtAir, IFriendlyTarget, IBuffingSpell {

	public ItemSpellScrollProtectingWinds(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Only casting mode 2 needs a reagent, a single air essence. Every other mode returns
		// null.
		return castingMode == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.airEssence) } : null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "protecting_winds";
	}

	@Override
	public String spellScrollName() {
		return "Swirling Winds of Protection";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int light, int castingMode) {
		// Block and air casts ignore the coordinates and apply the buff to the caster instead.
		return applyEffectToEntityEx(stack, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		// The casting mode feeds both the duration and the buff effect itself, so a higher mode
		// changes the effect as well as its length.
		int duration = getDuration(stack, ArsMagicaBuffs.protectingWinds.field_76415_H, castingMode);
		target.func_70690_d(new ArsMagicaBuffEffectProtectingWinds(duration, castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 165;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellProtectingWinds";
	}

	@Override
	public String spellDescription() {
		return "Whirling winds redirect arrows close to you, even the ones you fire!";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.AIR);
	}

	@Override
	public int[] getBuffIDs(ItemStack stack) {
		return new int[] { ArsMagicaBuffs.protectingWinds.field_76415_H };
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode) {
		if (buffID == ArsMagicaBuffs.protectingWinds.field_76415_H) {
			// Duration is (mode + 1) cubed times 100. Mode 0 gives 100, mode 1 gives 800 and mode
			// 2 gives 2700. Math.pow returns a double, which is cast to int before the multiply;
			// the result is exact for these small whole numbers.
			return ((int) Math.pow(castingMode + 1, 3)) * 100;
		}
		// Any buff id other than protectingWinds gets a duration of 0.
		return 0;
	}
}
