/*
 * Turns matching blocks along the caster's facing into Block.field_72036_aT and marks the area
 * with particles. applyEffectEx makes the change and takes its reach from timesUpgraded.
 * SpawnClientParticles repeats the same walk, takes its reach from the caster's casting mode, and
 * looks for the already converted block instead. Both walks get a line of positions from
 * GetHorizontalBlocksInFrontOfCharacter and then scan a 3x3 square around each position at the
 * same height. Entity hits have no effect.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollFrozenPath extends SpellScrollBase implements ISpawnClientParticles, IBlockTarget {

    public ItemSpellScrollFrozenPath(int itemID) {
        super(itemID);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack stack, int timesUpgraded) {
        // Only upgrade level 2 needs a reagent, one iceEssence; levels 0 and 1 need none.
        if (timesUpgraded == 2) {
            return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.iceEssence, 1) };
        }
        return null;
    }

    @Override
    public String spellScrollTexture(ItemStack stack) {
        return "frozen_path";
    }

    @Override
    public String spellScrollName() {
        return "Frozen Path";
    }

    @Override
    public Item[] requiredRunes() {
        return new Item[] { ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blueRune,
                ArsMagicaItemsCommonProxy.whiteRune };
    }

    @Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int impactSide, int timesUpgraded) {
        boolean foundAtLeastOneWater = false;
        int distance = 0;
        // Maps upgrade level to reach: 0 gives 1, 1 gives 8 and 2 gives 64; any other level leaves
        // distance at 0.
        switch (timesUpgraded) {
        case 0:
            distance = 1;
            break;
        case 1:
            distance = 8;
            break;
        case 2:
            distance = 64;
            break;
        }
        AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(caster, distance, x, y, z);
        Random rnd = new Random();
        for (int i = 0; i < blocks.length; ++i) {
            AMVector3 current = blocks[i];
            // The 3x3 squares of neighbouring line positions overlap, so a cell can be checked
            // more than once. After it is replaced it no longer matches. Where world.field_72995_K
            // is true nothing is replaced, so repeated visits spawn repeated particles.
            for (int n = -1; n <= 1; ++n)
                for (int p = -1; p <= 1; ++p) {
                    int blockID = world.func_72798_a((int) current.x + n, (int) current.y, (int) current.z + p);
                    // Either of two block IDs counts as a match. Particles are spawned whatever
                    // the field_72995_K flag is; the block is changed only when it is false.
                    if (blockID == Block.field_71943_B.field_71990_ca || blockID == Block.field_71942_A.field_71990_ca) {
                        foundAtLeastOneWater = true;
                        if (!world.field_72995_K) {
                            world.func_94575_c((int) current.x + n, (int) current.y, (int) current.z + p, Block.field_72036_aT.field_71990_ca);
                        }
                        double movement = 2;
                        // The position is offset by up to 1 block each way (movement 2 times a
                        // value in -0.5..0.5) and raised by 1; the last three arguments are the
                        // same fixed values used in SpawnClientParticles.
                        world.func_72869_a("reddust", (int) current.x + n + (rnd.nextDouble() - 0.5) * movement, (int) current.y + (rnd.nextDouble() - 0.5) * movement + 1,
                                (int) current.z + p + (rnd.nextDouble() - 0.5) * movement, 0.65, 0.79, 0.94);
                    }
                }
        }

        // True if any cell matched, even when nothing was changed on this side.
        return foundAtLeastOneWater;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving entity, int timesUpgraded) {
        return false;
    }

    @Override
    public float spellManaCost(ItemStack stack) {
        return 80f;
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "spellFrozenPath";
    }

    @Override
    public String spellDescription() {
        return "Freeze water solid in front of you.";
    }

    @Override
    public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] extraData) {
        boolean foundAtLeastOneWater = false;
        int distance = 0;
        // Reach comes from the caster's casting mode rather than the cast's upgrade level, using
        // the same 1/8/64 table, so the two walks cover the same area only when those values
        // agree.
        switch (AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode()) {
        case 0:
            distance = 1;
            break;
        case 1:
            distance = 8;
            break;
        case 2:
            distance = 64;
            break;
        }
        AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(caster, distance, x, y, z);
        Random rnd = new Random();
        for (int i = 0; i < blocks.length; ++i) {
            AMVector3 current = blocks[i];
            for (int n = -1; n <= 1; ++n)
                for (int p = -1; p <= 1; ++p) {
                    int blockID = world.func_72798_a((int) current.x + n, (int) current.y, (int) current.z + p);
                    // Matches the block applyEffectEx writes, so it highlights cells already
                    // converted; the extraData argument is not read.
                    if (blockID == Block.field_72036_aT.field_71990_ca) {
                        foundAtLeastOneWater = true;
                        double movement = 2;
                        world.func_72869_a("reddust", (int) current.x + n + (rnd.nextDouble() - 0.5) * movement, (int) current.y + (rnd.nextDouble() - 0.5) * movement + 1,
                                (int) current.z + p + (rnd.nextDouble() - 0.5) * movement, 0.65, 0.79, 0.94);
                    }
                }
        }

    }

    @Override
    public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
        // No extra payload is produced.
        return null;
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.ICE);
    }

    @Override
    public boolean NPCCastable() {
        return true;
    }

}
