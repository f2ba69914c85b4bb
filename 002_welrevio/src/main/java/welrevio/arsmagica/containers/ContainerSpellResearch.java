/*
 * Builds the slot layout for a spell research table and routes shift-clicks between its seven
 * slots and the player inventory. The constructor calls setInUse on the table, collects the item
 * IDs that count as research inputs, and registers table slots 0–6 and then the 36 player slots;
 * the index constants describe the layout this produces. The transfer method first tries to drop
 * one qualifying item into an empty table slot through mergeSpecialItem. If that fails, it moves
 * the stack between main inventory and hotbar.
 */
package welrevio.arsmagica.containers;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntitySpellResearch;
import welrevio.arsmagica.containers.slots.SlotOneItemTypeOnly;
import welrevio.arsmagica.containers.slots.SlotPickupOnly;
import welrevio.arsmagica.containers.slots.SlotSpecifiedItemsOnly;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ContainerSpellResearch
        extends Container
{
    /**
     * Supplies the inventory behind slots 0–6; its func_70300_a alone decides the func_75145_c
     * result.
     */
    private TileEntitySpellResearch table;
    /**
     * Container indices are 0–6 for the table, 7–33 for the main inventory and 34–42 for the
     * hotbar; END is exclusive, one past the last hotbar slot.
     */
    private static final int PLAYER_INVENTORY_START = 7;
    private static final int PLAYER_ACTION_BAR_START = 34;
    private static final int PLAYER_ACTION_BAR_END = 43;
    /**
     * Item IDs that shift-click tries to place into table slots; the same list object is also
     * passed to slots 0–2.
     */
    private ArrayList specialItems;

    public ContainerSpellResearch(InventoryPlayer inventoryPlayer, TileEntitySpellResearch table)
    {
        this.table = table;
        this.specialItems = new ArrayList();

        table.setInUse(inventoryPlayer.field_70458_d);
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.purifiedVinteumDust.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.airEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.arcaneEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.earthEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.waterEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.fireEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.lightningEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.magmaEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.iceEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.plantEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.lifeEssence.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.enderEssence.field_77779_bT));

        // Slots 0–2 receive the list while it holds the twelve dust and essence IDs; the three IDs
        // added next go into the same list afterwards.
        func_75146_a(new SlotSpecifiedItemsOnly(table, 0, 68, 24, specialItems));
        func_75146_a(new SlotSpecifiedItemsOnly(table, 1, 19, 130, specialItems));
        func_75146_a(new SlotSpecifiedItemsOnly(table, 2, 131, 126, specialItems));
        // These later IDs widen what shift-click attempts, but each table slot's own func_75214_a
        // check inside mergeSpecialItem still decides acceptance.
        specialItems.add(Integer.valueOf(Item.field_77676_L.field_77779_bT));
        specialItems.add(Integer.valueOf(Item.field_77756_aW.field_77779_bT));
        specialItems.add(Integer.valueOf(ArsMagicaItemsCommonProxy.LostJournal.field_77779_bT));
        // Which item slot 3 accepts depends on the world-generation setting: LostJournal when it
        // is on, Item.field_92105_bW otherwise.
        func_75146_a(new SlotOneItemTypeOnly(table, 3, 22, 58, AMCore.config.doWorldGen() ? ArsMagicaItemsCommonProxy.LostJournal.field_77779_bT : Item.field_92105_bW.field_77779_bT));
        func_75146_a(new SlotOneItemTypeOnly(table, 4, 126, 58, Item.field_77676_L.field_77779_bT));
        func_75146_a(new SlotOneItemTypeOnly(table, 5, 78, 154, Item.field_77756_aW.field_77779_bT, 0));
        // Slot 6 lies outside the 0–5 range that the shift-click loop tries, so it is never a
        // target for one-item placement.
        func_75146_a(new SlotPickupOnly(table, 6, 78, 88));

        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                // With i=2, j=8 this maps inventory index 35 to x=152, y=210 as container index
                // 33, the last main-inventory slot.
                func_75146_a(new Slot(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 174 + i * 18));
            }
        }

        for (int i = 0; i < 9; i++)
        {
            // Hotbar inventory indices 0–8 become container indices 34–42.
            func_75146_a(new Slot(inventoryPlayer, i, 8 + i * 18, 232));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer entityplayer)
    {
        return table.func_70300_a(entityplayer);
    }

    /**
     * Unlike the seer stone, a one-item placement still reaches the common tail, so the pre-move
     * copy is returned. Example: three fire essence at index 10, with slot 0 empty and accepting
     * them, put one in slot 0 and leave two; because 2 differs from 3, the copy of three is
     * returned.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer entityplayer, int slotIndex)
    {
        ItemStack resultStack = null;
        Slot slot = (Slot)field_75151_b.get(slotIndex);

        // Set when one item went into a table slot; it skips the ordinary range merge.
        boolean mergedSpecial = false;
        if ((slot != null) && (slot.func_75216_d()))
        {
            ItemStack slotStack = slot.func_75211_c();
            resultStack = slotStack.func_77946_l();

            if (slotIndex < PLAYER_INVENTORY_START)
            {
                // Table slots empty into the whole player range 7–42.
                if (!func_75135_a(slotStack, PLAYER_INVENTORY_START, PLAYER_ACTION_BAR_END, true)) return null;
            }
            else if ((slotIndex >= PLAYER_INVENTORY_START) && (slotIndex < PLAYER_ACTION_BAR_START))
            {
                // The list check is only a prefilter. Table slots 0–5 are tried in order, and the
                // first that accepts the item and is empty takes one.
                if (specialItems.contains(Integer.valueOf(slotStack.field_77993_c)))
                {
                    for (int slotNum = 0; slotNum < 6; slotNum++)
                    {
                        if (mergeSpecialItem(slotStack, ((Slot)field_75151_b.get(slotNum)), slot))
                        {
                            mergedSpecial = true;
                            break;
                        }
                    }
                }
                if (!mergedSpecial)
                {
                    if (!func_75135_a(slotStack, PLAYER_ACTION_BAR_START, PLAYER_ACTION_BAR_END, false)) return null;
                }
            }
            else if ((slotIndex >= PLAYER_ACTION_BAR_START) && (slotIndex < PLAYER_ACTION_BAR_END))
            {
                if (specialItems.contains(Integer.valueOf(slotStack.field_77993_c)))
                {
                    for (int slotNum = 0; slotNum < 6; slotNum++)
                    {
                        if (mergeSpecialItem(slotStack, ((Slot)field_75151_b.get(slotNum)), slot))
                        {
                            mergedSpecial = true;
                            break;
                        }
                    }
                }
                if (!mergedSpecial)
                {
                    // The hotbar falls back to the main inventory, with the exclusive end at 34.
                    if (!func_75135_a(slotStack, PLAYER_INVENTORY_START, PLAYER_ACTION_BAR_START, false)) return null;
                }
            }
            else if (!func_75135_a(slotStack, PLAYER_INVENTORY_START, PLAYER_ACTION_BAR_END, false)) return null;

            // Reached both after a range merge and after a one-item placement; in the latter case
            // the count has dropped by exactly one.
            if (slotStack.field_77994_a == 0)
            {
                slot.func_75215_d(null);
            }
            else
            {
                slot.func_75218_e();
            }

            // Equal counts mean nothing moved.
            if (slotStack.field_77994_a == resultStack.field_77994_a)
            {
                return null;
            }

            slot.func_75218_e();
        }
        return resultStack;
    }

    /**
     * Moves exactly one item out of stack, changing its count in place, and returns true. It
     * returns false without changes when the slot rejects the item or already holds something, so
     * a partly filled table slot is never topped up.
     */
    private boolean mergeSpecialItem(ItemStack stack, Slot hopefullyDesiredSlot, Slot originatingSlot)
    {
        {
            if (!hopefullyDesiredSlot.func_75214_a(stack)) return false;
            if (hopefullyDesiredSlot.func_75216_d()) return false;

            // The new one-item stack keeps only the ID and damage value.
            hopefullyDesiredSlot.func_75215_d(new ItemStack(stack.field_77993_c, 1, stack.func_77960_j()));
            hopefullyDesiredSlot.func_75218_e();
            stack.field_77994_a -= 1;
            // The originating slot is cleared here as soon as its last item leaves.
            if (stack.field_77994_a == 0)
            {
                originatingSlot.func_75215_d(null);
                originatingSlot.func_75218_e();
            }
            return true;
        }
    }
}
