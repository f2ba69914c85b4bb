/*
 * Builds the slot layout for a seer stone block entity and handles shift-click moves between the
 * stone and the player inventory. The constructor registers the three stone slots first (indices
 * 0–2: spell focus, keystone, filter focus), then 27 main-inventory slots (3–29) and 9 hotbar
 * slots (30–38), and the transfer method relies on exactly this order. Shift-clicking a stone slot
 * sends its stack back to the player. Shift-clicking a focus, keystone or filter item in the
 * player inventory places one item into the matching stone slot if that slot is empty. Any other
 * stack moves between main inventory and hotbar.
 */
package welrevio.arsmagica.containers;

import welrevio.arsmagica.ISpellFocus;
import welrevio.arsmagica.blocks.tileentities.TileEntitySeerStone;
import welrevio.arsmagica.containers.slots.SlotFilterFociOnly;
import welrevio.arsmagica.containers.slots.SlotKeystoneOnly;
import welrevio.arsmagica.containers.slots.SlotSpellFocusOnly;
import welrevio.arsmagica.items.ItemFilterFocus;
import welrevio.arsmagica.items.ItemKeystone;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerSeerStone
        extends Container
{
    /**
     * The block entity whose slots 0–2 back the first three container slots; its func_70300_a
     * alone decides the func_75145_c result.
     */
    private TileEntitySeerStone stone;

    public ContainerSeerStone(InventoryPlayer inventoryPlayer, TileEntitySeerStone stone)
    {
        this.stone = stone;

        // These three must be registered first: the transfer logic addresses them as indices 0, 1
        // and 2 and treats any index below 3 as a stone slot.
        this.func_75146_a(new SlotSpellFocusOnly(stone, 0, 42, 84));//focus
        this.func_75146_a(new SlotKeystoneOnly(stone, 1, 81, 52));//keystone
        this.func_75146_a(new SlotFilterFociOnly(stone, 2, 120, 84));//filter

        // Main inventory rows: inventory index j + i*9 + 9 skips the nine hotbar indices, so i=1,
        // j=2 maps inventory slot 20 to x=45, y=176; these become container indices 3–29.
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                func_75146_a(new Slot(inventoryPlayer, j + i * 9 + 9, 9 + j * 18, 158 + i * 18));
            }
        }

        // Hotbar slots use inventory indices 0–8 on a single row at y=216 and become container
        // indices 30–38.
        for (int i = 0; i < 9; i++)
        {
            func_75146_a(new Slot(inventoryPlayer, i, 9 + i * 18, 216));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer entityplayer)
    {
        return stone.func_70300_a(entityplayer);
    }

    /**
     * Returns null when nothing moved or when a single item was placed directly into a stone slot;
     * otherwise it returns a copy of the stack as it was before the move. Example: five filter
     * foci in container slot 12 with slot 2 empty put one focus into slot 2, leave four behind and
     * return null.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer entityplayer, int slotIndex)
    {
        ItemStack resultStack = null;
        Slot slot = (Slot)field_75151_b.get(slotIndex);

        if ((slot != null) && (slot.func_75216_d()))
        {
            ItemStack slotStack = slot.func_75211_c();
            resultStack = slotStack.func_77946_l();

            // Stone slot: the stack goes anywhere in the player range 3–38, and this is the only
            // merge call made with the true flag.
            if (slotIndex < 3)
            {
                if (!func_75135_a(slotStack, 3, 39, true))
                {
                    return null;
                }
            }
            else if ((slotIndex >= 3) && (slotIndex < 30))
            {
                // Only one item moves, and only when the target slot is empty; an occupied target
                // falls through to the ordinary hotbar merge below.
                if ((resultStack.func_77973_b() instanceof ItemFilterFocus))
                {
                    Slot s = (Slot)field_75151_b.get(2);
                    if (!s.func_75216_d())
                    {
                        // A fresh one-item stack keeps the item ID and damage value of the source
                        // and nothing else.
                        s.func_75215_d(new ItemStack(slotStack.field_77993_c, 1, slotStack.func_77960_j()));
                        s.func_75218_e();
                        slotStack.field_77994_a -= 1;
                        // An emptied source slot is cleared here because this branch returns
                        // before the common cleanup at the end.
                        if (slotStack.field_77994_a == 0)
                        {
                            slot.func_75215_d(null);
                            slot.func_75218_e();
                        }
                        return null;
                    }
                }
                else if ((resultStack.func_77973_b() instanceof ItemKeystone))
                {
                    Slot s = (Slot)field_75151_b.get(1);
                    if (!s.func_75216_d())
                    {
                        ItemStack i = new ItemStack(slotStack.field_77993_c, 1, slotStack.func_77960_j());
                        // Unlike the focus and filter branches, the keystone copy also takes the
                        // source's tag compound, read from the pre-move copy.
                        i.func_77982_d(resultStack.func_77978_p());
                        s.func_75215_d(i);
                        s.func_75218_e();
                        slotStack.field_77994_a -= 1;
                        if (slotStack.field_77994_a == 0)
                        {
                            slot.func_75215_d(null);
                            slot.func_75218_e();
                        }
                        return null;
                    }
                }
                else if ((resultStack.func_77973_b() instanceof ISpellFocus))
                {
                    Slot s = (Slot)field_75151_b.get(0);
                    if (!s.func_75216_d())
                    {
                        s.func_75215_d(new ItemStack(slotStack.field_77993_c, 1, slotStack.func_77960_j()));
                        s.func_75218_e();
                        slotStack.field_77994_a -= 1;
                        if (slotStack.field_77994_a == 0)
                        {
                            slot.func_75215_d(null);
                            slot.func_75218_e();
                        }
                        return null;
                    }
                }

                // Main-inventory items that were not placed in a stone slot go to the hotbar
                // (indices 30–38; the end bound is exclusive).
                if (!func_75135_a(slotStack, 30, 39, false))
                {
                    return null;
                }
            }
            else if ((slotIndex >= 30) && (slotIndex < 39))
            {
                // Same one-item placement as in the main-inventory branch; only the fallback range
                // differs.
                if ((resultStack.func_77973_b() instanceof ItemFilterFocus))
                {
                    Slot s = (Slot)field_75151_b.get(2);
                    if (!s.func_75216_d())
                    {
                        s.func_75215_d(new ItemStack(slotStack.field_77993_c, 1, slotStack.func_77960_j()));
                        s.func_75218_e();
                        slotStack.field_77994_a -= 1;
                        if (slotStack.field_77994_a == 0)
                        {
                            slot.func_75215_d(null);
                            slot.func_75218_e();
                        }
                        return null;
                    }
                }
                else if ((resultStack.func_77973_b() instanceof ItemKeystone))
                {
                    Slot s = (Slot)field_75151_b.get(1);
                    if (!s.func_75216_d())
                    {
                        ItemStack i = new ItemStack(slotStack.field_77993_c, 1, slotStack.func_77960_j());
                        i.func_77982_d(resultStack.func_77978_p());
                        s.func_75215_d(i);
                        s.func_75218_e();
                        slotStack.field_77994_a -= 1;
                        if (slotStack.field_77994_a == 0)
                        {
                            slot.func_75215_d(null);
                            slot.func_75218_e();
                        }
                        return null;
                    }
                }
                else if ((resultStack.func_77973_b() instanceof ISpellFocus))
                {
                    Slot s = (Slot)field_75151_b.get(0);
                    if (!s.func_75216_d())
                    {
                        s.func_75215_d(new ItemStack(slotStack.field_77993_c, 1, slotStack.func_77960_j()));
                        s.func_75218_e();
                        slotStack.field_77994_a -= 1;
                        if (slotStack.field_77994_a == 0)
                        {
                            slot.func_75215_d(null);
                            slot.func_75218_e();
                        }
                        return null;
                    }
                }

                // Hotbar items that were not placed in a stone slot go to the main inventory
                // (indices 3–29).
                if (!func_75135_a(slotStack, 3, 30, false))
                {
                    return null;
                }
            }
            else if (!func_75135_a(slotStack, 3, 39, false))
            {
                return null;
            }

            // After a merge, an empty source slot is cleared; otherwise it is marked changed so
            // that the reduced count is picked up.
            if (slotStack.field_77994_a == 0)
            {
                slot.func_75215_d(null);
            }
            else
            {
                slot.func_75218_e();
            }

            // An unchanged count means the merge found no room, so null is returned instead of the
            // copy.
            if (slotStack.field_77994_a == resultStack.field_77994_a)
            {
                return null;
            }

            slot.func_75218_e();
        }

        return resultStack;
    }

    @Override
    public void func_75134_a(EntityPlayer entityplayer)
    {
        super.func_75134_a(entityplayer);
    }
}
