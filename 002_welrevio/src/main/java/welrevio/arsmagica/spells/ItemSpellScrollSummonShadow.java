/*
 * Supplies the ItemSpellScrollSummon hooks for summoning an EntitySummonedShadow: the creature
 * class and display name, nine runes, a life-essence reagent at level 2 only, a texture key and a
 * description. Mana cost and sound are not overridden here, so they come from the superclass
 * chain.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.entities.EntitySummonedShadow;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemSpellScrollSummonShadow extends ItemSpellScrollSummon {

    public ItemSpellScrollSummonShadow(int par1) {
        super(par1);
    }

    @Override
    public String spellScrollTexture(ItemStack spell) {
        return "summon_shadow";
    }

    @Override
    public Item[] requiredRunes() {
        // Nine runes: four black, four blank and one white, in a fixed order. A new array is built
        // on every call.
        return new Item[] { ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blankRune,
                ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune };
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellstack, int spellLevel) {
        // Only spellLevel 2 asks for a reagent. It uses the single-argument ItemStack constructor,
        // so no count is given here, unlike the sibling scrolls that pass 1.
        return spellLevel == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence) } : null;
    }

    @Override
    public Class getCreatureClass(ItemStack spellstack) {
        // The entity class handed to the summoning superclass. Its display name is the "Shadow of
        // yourself" string below.
        return EntitySummonedShadow.class;
    }

    @Override
    public String spellScrollName() {
        return "Summon Shadow";
    }

    @Override
    public String spellDescription() {
        return "Summon your own shadow to guard you!";
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.LIFE);
    }

    @Override
    public String getCreatureName(ItemStack stack) {
        return "Shadow of yourself";
    }

}
