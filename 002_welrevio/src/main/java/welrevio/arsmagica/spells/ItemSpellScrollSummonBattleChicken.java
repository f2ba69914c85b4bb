/*
 * Supplies the settings an ItemSpellScrollSummon needs to summon an EntityBattleChicken: its
 * creature class and display name, its runes, a reagent required only at level 2, a mana cost of
 * 600, a texture key and a description. Casting and spawning are left to the superclass, which
 * this class extends by overriding its hooks.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.entities.EntityBattleChicken;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemSpellScrollSummonBattleChicken extends ItemSpellScrollSummon {

    public ItemSpellScrollSummonBattleChicken(int par1) {
        super(par1);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellstack, int spellLevel) {
        return spellLevel == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence, 1) } : null;
    }

    @Override
    public String spellScrollTexture(ItemStack spell) {
        return "summon_battle_chicken";
    }

    @Override
    public String spellScrollName() {
        return "Summon Battle Chicken";
    }

    @Override
    public Item[] requiredRunes() {
        return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune,
                ArsMagicaItemsCommonProxy.yellowRune };
    }

    @Override
    public float spellManaCost(ItemStack spell) {
        return 600;
    }

    @Override
    public String spellDescription() {
        return "All hail Sir Clucksalot!";
    }

    public String SoundFileName(ItemStack stack) {
        return "summon_ominous";
    }

    @Override
    public Class getCreatureClass(ItemStack spellstack) {
        return EntityBattleChicken.class;
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.LIFE);
    }

    @Override
    public String getCreatureName(ItemStack stack) {
        return "Battle Chicken";
    }
}
