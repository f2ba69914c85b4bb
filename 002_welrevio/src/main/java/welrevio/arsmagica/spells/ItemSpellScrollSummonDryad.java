/*
 * Defines a Dryad scroll that extends SpellScrollBase directly and spawns its creature in
 * applyEffectEx, instead of passing a creature class to a summon base. A cast at a block puts one
 * EntityDryad just above that block. A cast at an entity does nothing and returns false. The
 * scroll also gives separate mana costs for diminished, normal and augmented casts. It is marked
 * as castable by NPCs and not craftable.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.entities.EntityDryad;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollSummonDryad extends SpellScrollBase {

    public ItemSpellScrollSummonDryad(int par1) {
        super(par1);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellstack, int spellLevel) {
        // Only spellLevel 2 asks for a reagent, which is one plant essence. Every other level
        // returns null.
        return spellLevel == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.plantEssence, 1) } : null;
    }

    @Override
    public String spellScrollTexture(ItemStack spell) {
        return "summon_dryad";
    }

    @Override
    public boolean NPCCastable() {
        return true;
    }

    @Override
    public String spellScrollName() {
        return "Summon Dryad";
    }

    @Override
    public boolean craftable() {
        return false;
    }

    @Override
    public boolean applyEffectEx(ItemStack spell, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side, int numUpgrades) {
        // The dryad is created only when world.field_72995_K is false, and only that branch
        // returns true. Its position uses the raw block integers with Y raised by one, so a cast
        // at (5, 64, 7) places it at (5.0, 65.0, 7.0), the block corner and not the centre.
        if (!world.field_72995_K) {
            EntityDryad dryad = new EntityDryad(world);
            dryad.func_70634_a((double) blockX, (double) (blockY + 1), (double) blockZ);
            world.func_72838_d(dryad);
            return true;
        }
        return false;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster, World world, EntityLiving target, int numUpgrades) {
        return false;
    }

    @Override
    public Item[] requiredRunes() {
        return new Item[] { ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune };
    }

    @Override
    public float spellManaCostDiminished(ItemStack spell) {
        return 50F;
    }

    @Override
    public float spellManaCost(ItemStack spell) {
        return 220;
    }

    @Override
    public float spellManaCostAugmented(ItemStack spell) {
        return 2200;
    }

    @Override
    public String spellDescription() {
        return "Summon a Dryad";
    }

    public String SoundFileName(ItemStack stack) {
        return "summon_angelic";
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "summon_ominous";
    }
}
