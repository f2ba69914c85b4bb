/*
 * Supplies the ItemSpellScrollSummon hooks for summoning an EntitySummonedEarthGolem: the creature
 * class and display name, six runes, an earth-essence reagent at level 2 only, a mana cost of 200,
 * a sound key, a texture key and a description. All spawning is done by the superclass.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.entities.EntitySummonedEarthGolem;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemSpellScrollSummonEarthGolem extends ItemSpellScrollSummon {

    public ItemSpellScrollSummonEarthGolem(int par1) {
        super(par1);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellstack, int spellLevel) {
        // Only spellLevel 2 asks for a reagent, which is one earth essence. Every other level
        // returns null.
        return spellLevel == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.earthEssence, 1) } : null;
    }

    @Override
    public String spellScrollTexture(ItemStack spell) {
        // The texture key and the scroll name say stone golem, but getCreatureName returns "Earth
        // Golem". They are independent strings.
        return "summon_stone_golem";
    }

    @Override
    public String spellScrollName() {
        return "Summon Stone Golem";
    }

    @Override
    public Item[] requiredRunes() {
        // Six runes made of two green, two blue and two orange.
        return new Item[] { ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.orangeRune };
    }

    @Override
    public float spellManaCost(ItemStack spell) {
        return 200;
    }

    @Override
    public String spellDescription() {
        return "Animate stone to guard you.";
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "summon_light";
    }

    @Override
    public Class getCreatureClass(ItemStack spellstack) {
        // The entity class handed to the summoning superclass. It should stay in step with the
        // name returned by getCreatureName.
        return EntitySummonedEarthGolem.class;
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.EARTH);
    }

    @Override
    public String getCreatureName(ItemStack stack) {
        return "Earth Golem";
    }
}
