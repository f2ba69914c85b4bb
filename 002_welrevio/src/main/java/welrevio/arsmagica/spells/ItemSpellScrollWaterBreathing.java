/*
 * Defines a scroll spell that gives the target a water-breathing buff; when cast at a block, the
 * caster is the target. The duration comes from getDuration with itemRand as the casting mode, and
 * it rises sharply at mode 2, which also costs one water essence.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectWaterBreathing;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollWaterBreathing extends SpellScrollBase implements ICastAtAir, ISelfCast, IFriendlyTarget, IBuffingSpell {

	public ItemSpellScrollWaterBreathing(int par1){
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode){
		// Only mode 2 needs a reagent; every other mode returns null.
		if (castingMode == 2)
			return new ItemStack[]{new ItemStack(ArsMagicaItemsCommonProxy.waterEssence, 1)};
		else
			return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack){
		return "water_breathing";
	}

	@Override
	public String spellScrollName(){
		return "Water Breathing";
	}

	@Override
	public Item[] requiredRunes(){
		return new Item[]{ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int itemRand){
		// A block cast redirects the effect onto the caster.
		return applyEffectToEntityEx(stack, caster, world, caster, itemRand);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int itemRand){
		int duration = getDuration(stack, ArsMagicaBuffs.waterBreathing.field_76415_H, itemRand);
		// itemRand serves as the casting mode for the duration and for the buff alike. There is no
		// null check, so target must be non-null.
		target.func_70690_d(new ArsMagicaBuffEffectWaterBreathing(duration, itemRand));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack){
		return 230f;
	}

	@Override
	public String soundFileName(ItemStack stack){
		return "spellWaterBreathing";
	}

	@Override
	public String spellDescription(){
		return "Breathe underwater.";
	}

	@Override
	public EnumSet getAffinity(ItemStack item){
		return EnumSet.of(ArsMagicaSpellAffinity.AIR, ArsMagicaSpellAffinity.WATER);
	}

	@Override
	public int[] getBuffIDs(ItemStack item){
		// Lists the one buff this spell grants, the same ID that getDuration matches.
		return new int[]{ArsMagicaBuffs.waterBreathing.field_76415_H};
	}

	@Override
	public boolean NPCCastable(){
		return true;
	}

	@Override
	public int getDuration(ItemStack item, int buffID, int castingMode){
		if (buffID == ArsMagicaBuffs.waterBreathing.field_76415_H){
			// Cubing the mode makes the top mode far longer: mode 0 gives 10 * 20 = 200, mode 1
			// gives 20 * 20 = 400, and mode 2 gives (10 + 80) * 20 = 1800.
			return (10 + 10 * (int)Math.pow(castingMode, 3)) * 20;
		}

		// Any other buff ID gets a duration of 0.
		return 0;
	}

}
