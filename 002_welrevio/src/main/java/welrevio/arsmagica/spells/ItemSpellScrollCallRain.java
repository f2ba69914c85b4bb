/*
 * Spell that starts rain in the world where it is cast. Only the block and air path has an effect:
 * on the server it sets the world info's raining flag to true and reports success, while on the
 * client it returns false. An entity hit always returns false, so targeting an entity never brings
 * rain.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollCallRain extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISelfCast, IFriendlyTarget {

    public ItemSpellScrollCallRain(int itemId) {
        super(itemId);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellStack, int stage) {
        return null;
    }

    @Override
    public String spellScrollTexture(ItemStack spellStack) {
        return "call_rain";
    }

    @Override
    public String spellScrollName() {
        return "Call Rain";
    }

    @Override
    public Item[] requiredRunes() {
        return new Item[]{ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune};
    }

    @Override
    public boolean applyEffectEx(ItemStack spell, EntityLiving caster, World world, int x, int y, int z, int stage, int castingMode) {
        // field_72995_K is true on the client, so the weather is changed only on the server side.
        if (world.field_72995_K)
        {
            return false;
        }
        // The coordinates are never used: the world-wide raining flag is set, not rain around x,
        // y, z. Casting while it already rains still returns true.
        world.func_72912_H().func_76084_b(true);
        return true;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster, World world, EntityLiving target, int castingMode) {
        // Casting on an entity always fails and changes nothing.
        return false;
    }

    @Override
    public boolean NPCCastable() {
        // NPCs are allowed to cast this spell.
        return true;
    }

    @Override
    public float spellManaCost(ItemStack spellStack) {
        // Costs a flat 135 mana regardless of stack or mode.
        return 135;
    }

    @Override
    public String soundFileName(ItemStack spell) {
        return "spellCallRain";
    }

    @Override
    public String spellDescription() {
        return "Make it rain!";
    }

    @Override
    public EnumSet getAffinity(ItemStack spell) {
        return EnumSet.of(ArsMagicaSpellAffinity.WATER);
    }
}
