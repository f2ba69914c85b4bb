/*
 * Conjures a bound axe from this scroll. When the player stops using it and the shared spell
 * helper accepts the cast, the held stack's item ID is swapped in place for one of three axe
 * items, chosen by the player's casting mode. The scroll's own ID is kept in the stack's tag under
 * bound_item_old_id. The block and entity effects only report success, so the whole change happens
 * in the stop-using step.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IConjureItem;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpellBookDisabled;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Scroll that turns itself into a bound axe when use stops. The casting mode picks which
 * axe variant it becomes.
 */
public class ItemSpellScrollBoundAxe extends SpellScrollBase implements ICasterBlockDisabled, IRangedSpell, ICastAtAir, ISpellBookDisabled, ISelfCast, IFriendlyTarget, IConjureItem {

    public ItemSpellScrollBoundAxe(int itemId) {
        super(itemId);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellStack, int stage) {
        return null;
    }

    @Override
    public String spellScrollTexture(ItemStack spellStack) {
        return "bound_axe_spell";
    }

    @Override
    public String spellScrollName() {
        return "Bound Axe";
    }

    @Override
    public Item[] requiredRunes() {
        return new Item[]{ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune};
    }

    @Override
    public void func_77615_a(ItemStack itemStack, World world, EntityPlayer player, int itemInUseCount)
    {
        // The helper is given a new stack of this item rather than the held one. When it returns
        // false, the held scroll is left exactly as it was, with no tag written and no ID changed.
        if (!AMCore.spellHelper.OnStoppedUsing(new ItemStack(this), world, player, itemInUseCount))
        {
            return;
        }
        
        int castingMode = AMCore.proxy.ExtendedPropertiesFor(player).getCastingMode();
        // A stack that has never carried a tag gets an empty compound here, so the write below has
        // somewhere to go.
        if (itemStack.field_77990_d == null)
        {
            itemStack.field_77990_d = new NBTTagCompound();
        }        
        // The old ID is stored before the switch, so it is recorded even for a mode no case
        // covers. For example, a mode of 3 stores the ID but leaves the stack a scroll.
        itemStack.field_77990_d.func_74768_a("bound_item_old_id", itemStack.field_77993_c);
        switch (castingMode)
        {
            case 0:
                itemStack.field_77993_c = ArsMagicaItemsCommonProxy.BoundAxeDim.field_77779_bT;
                break;
            case 1:
                itemStack.field_77993_c = ArsMagicaItemsCommonProxy.BoundAxeNor.field_77779_bT;
                break;
            case 2:
                itemStack.field_77993_c = ArsMagicaItemsCommonProxy.BoundAxeAug.field_77779_bT;
                break;
        }
    }
    
    @Override
    public boolean applyEffectEx(ItemStack spell, EntityLiving caster, World world, int x, int y, int z, int stage, int castingMode) {
        // Reports success without touching the world, since the axe is made only when use stops.
        return true;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster, World world, EntityLiving target, int castingMode) {
        // Likewise succeeds on any target without changing it.
        return true;
    }

    @Override
    public boolean NPCCastable() {
        return false;
    }

    @Override
    public float spellManaCost(ItemStack spellStack) {
        return 35;
    }

    @Override
    public String soundFileName(ItemStack spell) {
        return "boundTool";
    }

    @Override
    public String spellDescription() {
        return "Bind an axe to yourself.";
    }

    @Override
    public EnumSet getAffinity(ItemStack spell) {
        return EnumSet.of(ArsMagicaSpellAffinity.NONE);
    }
}
