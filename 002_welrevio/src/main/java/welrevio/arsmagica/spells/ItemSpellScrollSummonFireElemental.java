/*
 * Supplies the ItemSpellScrollSummon hooks for summoning an EntitySummonedFireElemental: the
 * creature class and display name, seven runes, a fire-essence reagent at level 2 only, a mana
 * cost of 480, a fire sound key, a texture key and a description. Casting and spawning are left to
 * the superclass.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.entities.EntitySummonedFireElemental;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemSpellScrollSummonFireElemental extends ItemSpellScrollSummon {

    public ItemSpellScrollSummonFireElemental(int par1) {
        super(par1);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellstack, int spellLevel) {
        // Only spellLevel 2 asks for a reagent, which is one fire essence. Every other level
        // returns null.
        return spellLevel == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.fireEssence, 1) } : null;
    }

    @Override
    public String spellScrollTexture(ItemStack spell) {
        return "summon_fire_elemental";
    }

    @Override
    public String spellScrollName() {
        return "Summon Fire Elemental";
    }

    @Override
    public Item[] requiredRunes() {
        // Seven runes: two white, two black, and one each of red, orange and yellow. A new array
        // is built on every call.
        return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune,
                ArsMagicaItemsCommonProxy.blackRune };
    }

    @Override
    public float spellManaCost(ItemStack spell) {
        return 480;
    }

    @Override
    public String spellDescription() {
        return "Summon a living inferno!";
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "summon_fire";
    }

    @Override
    public Class getCreatureClass(ItemStack spellstack) {
        // The entity class handed to the summoning superclass. It pairs with the "Fire Elemental"
        // name below.
        return EntitySummonedFireElemental.class;
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.FIRE);
    }

    @Override
    public String getCreatureName(ItemStack stack) {
        return "Fire Elemental";
    }
}
