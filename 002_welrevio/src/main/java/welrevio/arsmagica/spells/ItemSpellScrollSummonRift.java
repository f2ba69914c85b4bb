/*
 * Defines a scroll that opens a storage rift next to the block face that was hit. It extends
 * SpellScrollBase directly and implements IBlockTarget. applyEffectEx creates an
 * EntityRiftStorage, sets its storage level from the upgrade count, positions it off the struck
 * face and spawns it. A cast at an entity does nothing and returns false. The scroll needs no
 * reagent at any level, cannot be cast by NPCs, and carries the NONE affinity.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.entities.EntityRiftStorage;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollSummonRift extends SpellScrollBase implements IBlockTarget {

    public ItemSpellScrollSummonRift(int par1) {
        super(par1);
    }

    @Override
    public boolean NPCCastable() {
        return false;
    }

    @Override
    public float spellManaCost(ItemStack spell) {
        return 300;
    }

    @Override
    public String spellScrollName() {
        return "Summon Rift";
    }

    @Override
    public boolean applyEffectEx(ItemStack spell, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side, int numUpgrades) {
        // When world.field_72995_K is true the method returns true at once and creates no rift, so
        // only the other branch ever adds an entity.
        if (world.field_72995_K) return true;
        EntityRiftStorage rift = new EntityRiftStorage(world);
        // The storage level must be set before the entity is spawned. The upgrade count passes
        // straight through, so zero upgrades gives level 0.
        rift.setStorageLevel(numUpgrades);
        // The face index picks the offset. 1 means above, 2 and 3 mean -z and +z, 4 and 5 mean -x
        // and +x, and any other value, including 0, means below. Each case adds 0.5 on the axes it
        // does not move along. For example, side 1 on block (10, 64, 10) gives (10.5, 65.5, 10.5),
        // and side 4 gives (8.5, 64.5, 10.5).
        if (side == 1) rift.func_70107_b(blockX + 0.5, blockY + 1.5, blockZ + 0.5);
        else if (side == 2) rift.func_70107_b(blockX + 0.5, blockY + 0.5, blockZ - 1.5);
        else if (side == 3) rift.func_70107_b(blockX + 0.5, blockY + 0.5, blockZ + 1.5);
        else if (side == 4) rift.func_70107_b(blockX - 1.5, blockY + 0.5, blockZ + 0.5);
        else if (side == 5) rift.func_70107_b(blockX + 1.5, blockY + 0.5, blockZ + 0.5);
        else rift.func_70107_b(blockX + 0.5, blockY - 1.5, blockZ + 0.5);
        world.func_72838_d(rift);
        return true;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster, World world, EntityLiving target, int numUpgrades) {
        return false;
    }

    @Override
    public Item[] requiredRunes() {
        // Six runes: two black, two purple, one blue and one white.
        return new Item[] { ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blackRune };
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellstack, int spellLevel) {
        // No reagent is needed at any spell level. The method returns null rather than an empty
        // array.
        return null;
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "spellSummonRift";
    }

    @Override
    public String spellDescription() {
        return "Tear a rift in space that you can store items in.";
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.NONE);
    }

    @Override
    public String spellScrollTexture(ItemStack spell) {
        return "summon_rift";
    }

}
