/*
 * Defines a buff spell that gives its target an ArsMagicaBuffEffectFlight. The flight length
 * depends on the casting mode: 10, 40 or 180 seconds. A cast at a block or into the air is
 * redirected to the caster. The cast is refused while the target is meteor jumping. NPCs cannot
 * cast it, and the scroll reports levitate as its lower tier.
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
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectFlight;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollFlight extends SpellScrollBase implements ICastAtAir, ISelfCast, IFriendlyTarget, IBuffingSpell, ITieredSpell {

	public ItemSpellScrollFlight(int par1) {
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spellItem, int castingMode) 
	{
		// Only mode 2 needs a reagent, one airEssence. The lower modes return null.
		if (castingMode == 2) return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.airEssence, 1)};
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack spellItem) {
		return "flight";
	}

	@Override
	public String spellScrollName() {
		return "Flight";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blueRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack spellItem, EntityLiving caster,
			World world, int x, int y, int z, int side, int castingMode) {
		// Block coordinates and side are ignored. The caster becomes the target, so a block cast
		// is a self buff.
		return applyEffectToEntityEx(spellItem, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellItem,
			EntityLiving caster, World world, EntityLiving target,
			int castingMode) 
	{
		// Fails without applying any buff while the target's extended properties report meteor
		// jumping.
		if (AMCore.proxy.ExtendedPropertiesFor(target).isMeteorJumping()) return false;
		
		// castingMode is passed both to getDuration and as the buff's second constructor argument.
		target.func_70690_d(new ArsMagicaBuffEffectFlight(getDuration(spellItem, ArsMagicaBuffs.flight.field_76415_H, castingMode), castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spellItem) {
		return 180;
	}

	@Override
	public float spellManaCostAugmented(ItemStack spellItem) {
		return 550;
	}

	@Override
	public String soundFileName(ItemStack spellItem) {
		return "spellFlight";
	}

	@Override
	public String spellDescription() {
		return "Up, up, and away!";
	}

	@Override
	public EnumSet getAffinity(ItemStack spellItem) 
	{
		return EnumSet.of(ArsMagicaSpellAffinity.AIR);
	}

	@Override
	public boolean NPCCastable() {
		return false;
	}

	@Override
	public int[] getBuffIDs(ItemStack spellItem) {
		return new int[]{ArsMagicaBuffs.flight.field_76415_H};
	}

	@Override
	public int getDuration(ItemStack spellItem, int buffID, int castingMode)
	{
		// Any other buff ID gets a duration of 0.
		if (buffID == ArsMagicaBuffs.flight.field_76415_H)
		{
			int duration = 0;
			switch(castingMode)
			{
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
			
			// Seconds are multiplied by 20. Mode 1 gives 40 × 20 = 800. A mode outside 0 to 2
			// leaves duration at 0, so the result is 0.
			return duration * 20;
									
		}
		return 0;
	}

	@Override
	public SpellScrollBase getBaseTierSpell() {
		// Points to SpellList.levitate as the base tier of this ITieredSpell.
		return SpellList.levitate;
	}

}
