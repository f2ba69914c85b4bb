/*
 * A buff spell that gives the Potion.field_76439_r effect to its target, or to the caster when
 * cast at a block or the air, with an amplifier equal to the casting mode. getDuration sets how
 * long the effect lasts, and getBuffIDs names the one buff id that getDuration recognises. Casting
 * mode 2 also consumes one arcane essence, while every other mode returns null reagents.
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
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class ItemSpellScrollNightVision extends SpellScrollBase implements ISelfCast, ICastAtAir, IRangedSpell, IFriendlyTarget, IBuffingSpell{

	public ItemSpellScrollNightVision(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return castingMode == 2 ? new ItemStack[]{new ItemStack(ArsMagicaItemsCommonProxy.arcaneEssence)} : null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "night_vision";
	}

	@Override
	public String spellScrollName() {
		return "Night Vision";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, 
				ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.whiteRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster,
			World world, int x, int y, int z, int l, int castingMode) {
		// Block or air casts become a cast on the caster, and the coordinates are ignored.
		return applyEffectToEntityEx(stack, caster, world, caster, castingMode);
	
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster,
			World world, EntityLiving target, int castingMode) {
		// The buff goes to target, and its amplifier is the casting
		// mode.
		target.func_70690_d(new PotionEffect(Potion.field_76439_r.field_76415_H, getDuration(stack, Potion.field_76439_r.field_76415_H, castingMode), castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		// Evaluates to 130.
		return 170 - 40;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellNightVision";
	}

	@Override
	public String spellDescription() {
		return "Allows you to see in the dark";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
	public int[] getBuffIDs(ItemStack stack) {
		return new int[]{Potion.field_76439_r.field_76415_H};
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode) {
		if (buffID == Potion.field_76439_r.field_76415_H){
			// Duration is ((castingMode+1)^4 + 5) * 20, so modes 0, 1 and 2 give 120, 420 and
			// 1720; it climbs steeply with the mode.
			return ((int)Math.pow(castingMode + 1, 4) + 5) * 20;
		}
		// Any other buff id gets 0.
		return 0;
	}
	
	

}
