/*
 * Defines a Swift Swim buff scroll that works on a chosen target or on the caster. It implements
 * the ranged, self-cast, cast-at-air, friendly-target and hasting marker interfaces. A cast at a
 * block is redirected to the caster, and a cast at an entity applies the buff to that entity. Both
 * paths end in applyEffectToEntityEx, which turns the upgrade count into a duration and a strength
 * for ArsMagicaBuffEffectSwiftSwim.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IHastingEffect;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectSwiftSwim;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollSwiftSwim extends SpellScrollBase implements IRangedSpell, ISelfCast, ICastAtAir, IFriendlyTarget, IHastingEffect {

    public ItemSpellScrollSwiftSwim(int par1) {
        super(par1);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellstack, int spellLevel) {
        // Only spellLevel 2 asks for a reagent, which is water essence created without an explicit
        // count. Every other level returns null.
        return spellLevel == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.waterEssence) } : null;
    }

    @Override
    public String spellScrollTexture(ItemStack spell) {
        return "swift_swim";
    }

    @Override
    public String spellScrollName() {
        return "Swift Swim";
    }

    @Override
    public Item[] requiredRunes() {
        // Four runes: three blue and one yellow.
        return new Item[] { ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.yellowRune };
    }

    @Override
    public boolean applyEffectEx(ItemStack spell, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side, int numUpgrades) {
        // The block position and side are ignored, and the caster is passed as the target. A cast
        // at a block therefore buffs the caster.
        return applyEffectToEntityEx(spell, caster, world, caster, numUpgrades);
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster, World world, EntityLiving target, int numUpgrades) {
        // The duration grows as (2 + n) raised to the power (2 + n), times 20, where n is
        // numUpgrades. So n = 0 gives 80, n = 1 gives 540, n = 2 gives 5120 and n = 3 gives 62500.
        // The product is an int, so it stays in range only up to n = 6, which gives 335544320.
        int duration = (int) Math.pow(2 + numUpgrades, 2 + numUpgrades) * 20;
        // numUpgrades is passed again as the buff's second argument. The upgrade count therefore
        // sets both the duration and that value.
        target.func_70690_d(new ArsMagicaBuffEffectSwiftSwim(duration, numUpgrades));
        // Always returns true. The caller cannot tell from this result whether the buff took
        // effect.
        return true;
    }

    @Override
    public float spellManaCost(ItemStack spell) {
        return 90;
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "spellSwiftSwim";
    }

    @Override
    public String spellDescription() {
        return "Just keep swimming!";
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.WATER);
    }

    @Override
    public boolean NPCCastable() {
        return true;
    }

}
