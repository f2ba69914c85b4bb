/*
 * Smelts blocks in place, spreading outward from the block hit. applyEffectEx only checks that the
 * hit block can be processed, then registers this scroll as a delayed effect. GetDelayData builds
 * the list that the delayed calls share, and ApplyDelayedEffect converts one matching block per
 * call through ApplyFurnaceToBlockAtCoords. CanApplyFurnaceToBlockAtCoords and
 * ApplyFurnaceToBlockAtCoords apply the same rules: air is refused, Block.field_72036_aT becomes
 * Block.field_71943_B, and anything else takes its furnace recipe result. One only tests and the
 * other makes the change, so they must be edited together.
 */
package welrevio.arsmagica.spells;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.IDelayedEffect;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.world.World;

public class ItemSpellScrollFurnaceTouch extends SpellScrollBase implements IBlockTarget, IDelayedEffect {

    public ItemSpellScrollFurnaceTouch(int itemID) {
        super(itemID);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack stack, int timesUpgraded) {
        // One magmaEssence is required, and only at upgrade level 2.
        if (timesUpgraded == 2) {
            return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.magmaEssence, 1) };
        }
        return null;
    }

    @Override
    public String spellScrollTexture(ItemStack stack) {
        return "furnace_touch";
    }

    @Override
    public String spellScrollName() {
        return "Furnace Touch";
    }

    @Override
    public Item[] requiredRunes() {
        return new Item[] { ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.whiteRune,
                ArsMagicaItemsCommonProxy.blackRune };
    }

    public boolean ItemIsBlock(Item smelted) {
        return smelted instanceof ItemBlock;
    }

    @Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int impactSide, int timesUpgraded) {
        // Checking first means a cast on an unsmeltable block returns false and registers nothing.
        if (!CanApplyFurnaceToBlockAtCoords(caster, world, x, y, z))
            return false;

        AMCore.proxy.RegisterDelayedEffect(caster, world, x, y, z, impactSide, timesUpgraded, this);
        return true;
    }

    private boolean ApplyFurnaceToBlockAtCoords(EntityLiving entity, World world, int x, int y, int z) {
        int blockID = world.func_72798_a(x, y, z);
        if (blockID == 0)
            return false; // do nothing if air
        // ice melts into water
        if (blockID == Block.field_72036_aT.field_71990_ca) {
            if (!world.field_72995_K)
                world.func_94575_c(x, y, z, Block.field_71943_B.field_71990_ca);
            return true;
        }
        // Looks up the smelting recipe for a stack of the block with this ID; blocks with no
        // recipe are left alone.
        ItemStack smelted = FurnaceRecipes.func_77602_a().getSmeltingResult(new ItemStack(Block.field_71973_m[blockID]));
        if (smelted == null)
            return false;

        if (!world.field_72995_K) {
            // An ItemBlock result replaces the block directly by item ID, and the result's damage
            // value is not passed. Any other result is dropped by the entity as a single item that
            // keeps its damage value, and the block is set to 0.
            if (ItemIsBlock(smelted.func_77973_b()))
                world.func_94575_c(x, y, z, smelted.func_77973_b().field_77779_bT);
            else {
                entity.func_70099_a(new ItemStack(smelted.func_77973_b().field_77779_bT, 1, smelted.func_77960_j()), 0.0f);
                world.func_94575_c(x, y, z, 0);
            }
        }

        return true;
    }

    private boolean CanApplyFurnaceToBlockAtCoords(EntityLiving entity, World world, int x, int y, int z) {
        int blockID = world.func_72798_a(x, y, z);
        if (blockID == 0)
            return false; // do nothing if air
        // Kept in step with ApplyFurnaceToBlockAtCoords but changes nothing in the world.
        if (blockID == Block.field_72036_aT.field_71990_ca) {
            return true;
        }
        ItemStack smelted = FurnaceRecipes.func_77602_a().getSmeltingResult(new ItemStack(Block.field_71973_m[blockID]));
        if (smelted == null)
            return false;

        return true;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving entity, int timesUpgraded) {
        return false;
    }

    @Override
    public float spellManaCost(ItemStack stack) {
        return 40.0f;
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "spellFurnaceTouch";
    }

    @Override
    public String spellDescription() {
        return "A furnace in the palm of your hand...";
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.FIRE);
    }

    @Override
    public List GetDelayData(EntityLiving caster, World world, int x, int y, int z, int impactSide, int timesUpgraded) {
        // Upgrade 0 gives radius 0, so only the hit block is covered; otherwise the radius is 1 +
        // level squared, so level 1 gives 2 rings and level 2 gives 5.
        int radius = 1 + (timesUpgraded * timesUpgraded);
        if (timesUpgraded == 0)
            radius = 0;
        List delayData = new ArrayList();
        int rCount = 0;
        // Index 0 holds the original block ID as an Integer and index 1 the hit position;
        // ApplyDelayedEffect reads the list by these positions.
        delayData.add(world.func_72798_a(x, y, z));
        delayData.add(new AMVector3(x, y, z));
        // Rings are appended from the innermost outward, so blocks convert from the centre out.
        while (rCount < radius) {
            rCount++;
            delayData.addAll(incrementBySide(x, y, z, impactSide, rCount));
        }

        return delayData;
    }

    /**
     * Returns the perimeter of a square of half-width rCount centred on (x, y, z), lying flat
     * against the face that was struck: sides 0/1 use X and Z, 2/3 use X and Y, 4/5 use Z and Y.
     * Each of the four runs adds 2·rCount cells, so a ring has 8·rCount. For rCount 1 the walk
     * starts at corner (x-1, z-1), goes to x+1, then to z+1, back to x-1 and down to z-1, which
     * gives the 8 neighbours. Any other side value yields an empty list.
     */
    private List incrementBySide(int x, int y, int z, int impactSide, int rCount) {
        List output = new ArrayList();
        int curX = x, curY = y, curZ = z;
        if (impactSide == 1 || impactSide == 0) {
            curX -= rCount;
            curZ -= rCount;
            while (curX < x + rCount)
                output.add(new AMVector3(curX++, curY, curZ));
            while (curZ < z + rCount)
                output.add(new AMVector3(curX, curY, curZ++));
            while (curX > x - rCount)
                output.add(new AMVector3(curX--, curY, curZ));
            while (curZ > z - rCount)
                output.add(new AMVector3(curX, curY, curZ--));
        }
        else if (impactSide == 2 || impactSide == 3) {
            curX -= rCount;
            curY -= rCount;
            while (curX < x + rCount)
                output.add(new AMVector3(curX++, curY, curZ));
            while (curY < y + rCount)
                output.add(new AMVector3(curX, curY++, curZ));
            while (curX > x - rCount)
                output.add(new AMVector3(curX--, curY, curZ));
            while (curY > y - rCount)
                output.add(new AMVector3(curX, curY--, curZ));
        }
        else if (impactSide == 4 || impactSide == 5) {
            curZ -= rCount;
            curY -= rCount;
            while (curZ < z + rCount)
                output.add(new AMVector3(curX, curY, curZ++));
            while (curY < y + rCount)
                output.add(new AMVector3(curX, curY++, curZ));
            while (curZ > z - rCount)
                output.add(new AMVector3(curX, curY, curZ--));
            while (curY > y - rCount)
                output.add(new AMVector3(curX, curY--, curZ));
        }

        return output;
    }

    @Override
    public int CallRate() {
        return 1;
    }

    @Override
    public boolean ApplyDelayedEffect(EntityLiving caster, World world, List delayData, int timesCalled) {
        // Each call starts scanning at index timesCalled + 1, so the first call lands on the hit
        // position at index 1. It skips entries whose current block no longer equals the recorded
        // ID and processes at most one block per call.
        int count = timesCalled + 1;
        boolean success = false;
        while (!success && count < delayData.size()) {
            AMVector3 vec = (AMVector3) delayData.get(count++);
            int blockID = (Integer) delayData.get(0);
            // Only blocks of the same type as the one first hit are converted. A converted block
            // no longer matches unless its smelt result has the same ID, so later calls pass over
            // it.
            if (world.func_72798_a((int) vec.x, (int) vec.y, (int) vec.z) == blockID) {
                // When world.field_72995_K is false the block is smelted; otherwise a rising
                // orange particle is shown instead.
                if (!world.field_72995_K)
                    ApplyFurnaceToBlockAtCoords(caster, world, (int) vec.x, (int) vec.y, (int) vec.z);
                else {
                    ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "radiant", vec.x + .5, vec.y + .5, vec.z + .5);

                    if (effect != null) {
                        effect.AddParticleController(new ParticleFloatUpward(effect, 0, 0.01f, 1, false));
                        effect.setMaxAge(20);
                        effect.setParticleScale(0.5f);
                        effect.setIgnoreMaxAge(false);
                        effect.setRGBColorF(1.0f, 0.5f, 0f);
                    }
                }
                success = true;
            }
        }
        // False once no matching entry remains from the starting index onward.
        return success;
    }

    @Override
    public boolean AutoRegister() {
        return false;
    }

    @Override
    public boolean NPCCastable() {
        return true;
    }

}
