/*
 * Supplies the ItemSpellScrollSummon hooks for summoning an EntitySummonedLich: the creature class
 * and display name, eight runes, an ender-essence reagent at level 2 only, a mana cost of 1350, a
 * texture key and a description. The cast sound is routed through a separate SoundFileName method.
 * Spawning itself is done by the superclass.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.entities.EntitySummonedLich;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemSpellScrollSummonLich extends ItemSpellScrollSummon {

    public ItemSpellScrollSummonLich(int par1) {
        super(par1);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellstack, int spellLevel) {
        // Only spellLevel 2 asks for a reagent, which is one ender essence. Every other level
        // returns null.
        return spellLevel == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.enderEssence, 1) } : null;
    }

    @Override
    public String spellScrollTexture(ItemStack spell) {
        return "summon_lich";
    }

    @Override
    public String spellScrollName() {
        return "Summon Lich";
    }

    @Override
    public Item[] requiredRunes() {
        // Eight runes: four purple, two black and two white.
        return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune,
                ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.purpleRune };
    }

    @Override
    public float spellManaCost(ItemStack spell) {
        return 1350;
    }

    @Override
    public String spellDescription() {
        return "Summon an ancient and powerful Lich.";
    }

    /**
     * This is the only place the "summon_scary" key is set. The soundFileName override below
     * forwards here, so editing this string changes the cast sound.
     */
    public String SoundFileName(ItemStack stack) {
        return "summon_scary";
    }

    @Override
    public String soundFileName(ItemStack stack) {
        // Delegates to SoundFileName so that both methods always return the same key.
        return SoundFileName(stack);
    }

    @Override
    public Class getCreatureClass(ItemStack spellstack) {
        return EntitySummonedLich.class;
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.ENDER);
    }

    @Override
    public String getCreatureName(ItemStack stack) {
        return "Lich";
    }
}
