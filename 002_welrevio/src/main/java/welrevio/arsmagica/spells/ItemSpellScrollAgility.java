/*
 * Gives a living target an agility buff: the block-cast path forwards the caster to the
 * entity-cast path, so both paths end in one buff application. The buff's duration comes from
 * getDuration, which returns a nonzero value only for the agility buff id that getBuffIDs also
 * reports. Duration grows with the square of the casting mode. The mana cost is a flat 100, and no
 * reagents are asked for.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IHastingEffect;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectAgility;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollAgility extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISelfCast, IFriendlyTarget, IHastingEffect, IBuffingSpell{

	public ItemSpellScrollAgility(int i) {
		super(i);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "agility";
	}

	@Override
	public String spellScrollName() {
		return "Agility";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int l, int castingMode) {
		// The block coordinates and side are ignored and the caster is passed as the target, so
		// casting at a block buffs the caster.
		return applyEffectToEntityEx(stack, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		// Passing the agility id sends getDuration down its nonzero branch, so mode 1, for
		// example, gives a duration of 800.
		int duration = getDuration(stack, ArsMagicaBuffs.agility.field_76415_H, castingMode);		
		target.func_70690_d(new ArsMagicaBuffEffectAgility(duration, castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 100;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellAgility";
	}

	@Override
	public String spellDescription() {
		return "Anything you can do, I can do better.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.AIR, ArsMagicaSpellAffinity.LIGHTNING);
	}

	@Override
	public int[] getBuffIDs(ItemStack spell)
	{
		return new int[] {ArsMagicaBuffs.agility.field_76415_H};
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode) {
		// The formula is (1 + castingMode) squared times 200. Mode 0 gives 200, mode 1 gives 800
		// and mode 2 gives 1800. The double from Math.pow is cast to int before the multiply,
		// which is exact for these small squares.
		if (buffID == ArsMagicaBuffs.agility.field_76415_H) return (int)Math.pow((1 + castingMode), 2) * 200;
		// Any buff id other than agility gets a duration of zero.
		return 0;
	}

}
