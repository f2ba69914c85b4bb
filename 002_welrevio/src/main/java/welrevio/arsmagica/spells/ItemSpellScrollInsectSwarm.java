/*
 * Summoning scroll for an insect swarm. It inherits its casting from ItemSpellScrollSummon and
 * only fills in the creature class, the creature name, the runes, a mana cost of 500 and a PLANT
 * affinity.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.entities.EntityInsectSwarm;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemSpellScrollInsectSwarm extends ItemSpellScrollSummon {

	public ItemSpellScrollInsectSwarm(int id) {
		super(id);
	}

	@Override
	public String spellScrollTexture(ItemStack itemstack) {
		return "insect_swarm";
	}

	@Override
	public Item[] requiredRunes() {
		// Five runes in this order: green and yellow twice each, plus one black in fourth place.
		return new Item[] { ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blackRune,
				ArsMagicaItemsCommonProxy.yellowRune };
	}

	@Override
	public String spellDescription() {
		return "Summon a stinging insect swarm to harass your foes";
	}

	@Override
	public String spellScrollName() {
		return "Insect Swarm";
	}

	@Override
	public float spellManaCost(ItemStack itemstack) {
		return 500;
	}

	@Override
	public Class getCreatureClass(ItemStack iStack) {
		return EntityInsectSwarm.class;
	}

	@Override
	public EnumSet getAffinity(ItemStack itemstack) {
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}

	@Override
	public String getCreatureName(ItemStack iStack) {
		return "Insect Swarm";
	}

}
