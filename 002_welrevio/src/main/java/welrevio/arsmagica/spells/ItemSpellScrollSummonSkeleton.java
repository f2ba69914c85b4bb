/*
 * Supplies the ItemSpellScrollSummon hooks for summoning an EntitySummonedSkeleton: the creature
 * class and display name, seven runes, an ender-essence reagent at level 2 only, a mana cost of
 * 220, a sound key, a texture key and a description. Casting and spawning are handled by the
 * superclass.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.entities.EntitySummonedSkeleton;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemSpellScrollSummonSkeleton extends ItemSpellScrollSummon {

    public ItemSpellScrollSummonSkeleton(int par1) {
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
        return "summon_skeleton";
    }

    @Override
    public String spellScrollName() {
        return "Summon Skeleton";
    }

    @Override
    public Item[] requiredRunes() {
        // Seven runes that alternate white and blank, starting and ending with white.
        return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.whiteRune };
    }

    @Override
    public float spellManaCost(ItemStack spell) {
        return 220;
    }

    @Override
    public String spellDescription() {
        return "Summon a skeleton archer to aid you.";
    }

    @Override
    public String soundFileName(ItemStack stack) {
        // The same "summon_scary" key used by the Lich scroll.
        return "summon_scary";
    }

    @Override
    public Class getCreatureClass(ItemStack spellstack) {
        // The entity class handed to the summoning superclass. It pairs with the "Skeleton Archer"
        // name below.
        return EntitySummonedSkeleton.class;
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.ENDER);
    }

    @Override
    public String getCreatureName(ItemStack stack) {
        return "Skeleton Archer";
    }
}
