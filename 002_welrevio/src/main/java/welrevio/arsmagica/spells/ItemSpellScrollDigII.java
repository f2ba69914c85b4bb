/*
 * A Dig variant that raises harvestLevel from 1 to 3, so BlockIDIsValid accepts blocks needing
 * pickaxe or shovel level up to 3. It also renames itself, points to SpellList.dig as its base
 * tier and reorders the runes; all digging logic is inherited.
 */
package welrevio.arsmagica.spells;

import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ITieredSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.item.Item;

public class ItemSpellScrollDigII extends ItemSpellScrollDig implements ITieredSpell {

	public ItemSpellScrollDigII(int i) {
		super(i);
		harvestLevel = 3;
	}

	@Override
	public String spellScrollName() {
		return "Dig II";
	}

	@Override
	public SpellScrollBase getBaseTierSpell() {
		return SpellList.dig;
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.orangeRune };
	}

}
