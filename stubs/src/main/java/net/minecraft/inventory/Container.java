// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/** Slots over inventories; clicks move stacks between them and the stack the player holds. */
public abstract class Container {
    public List field_75153_a = new ArrayList(); // inventoryItemStacks
    public List field_75151_b = new ArrayList(); // inventorySlots
    public int field_75152_c; // windowId

    protected Slot func_75146_a(Slot slot) { // addSlotToContainer
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer player); // canInteractWith

    /** detectAndSendChanges: keeps a copy of each slot's stack. */
    public void func_75142_b() {
        // Only a copy of each slot is kept; the game's detectAndSendChanges also sends each
        // changed slot to the players watching the container, which never happens in this stub.
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = ((Slot) field_75151_b.get(i)).func_75211_c();
            ItemStack seen = (ItemStack) field_75153_a.get(i);
            if (!ItemStack.func_77989_b(seen, now))
                field_75153_a.set(i, now == null ? null : now.func_77946_l());
        }
    }

    public Slot func_75139_a(int index) { // getSlot
        return (Slot) field_75151_b.get(index);
    }

    public ItemStack func_82846_b(EntityPlayer player, int index) { // transferStackInSlot
        Slot slot = (Slot) field_75151_b.get(index);
        return slot != null ? slot.func_75211_c() : null;
    }

    /**
     * slotClick: mode 1 is a shift-click (transferStackInSlot until it gives nothing back); mode 0
     * picks up, puts down, merges or swaps with the held stack (button 1 works with one item or half).
     */
    public ItemStack func_75144_a(int index, int button, int mode, EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        // An index of -999, which the game uses to drop the held stack outside the window, just
        // returns null here and drops nothing.
        if (index < 0 || index >= field_75151_b.size())
            return null;
        Slot slot = (Slot) field_75151_b.get(index);
        if (mode == 1) {
            ItemStack result = null;
            ItemStack moved = func_82846_b(player, index);
            if (moved != null) {
                result = moved.func_77946_l();
                if (slot.func_75211_c() != null && slot.func_75211_c().field_77993_c == moved.field_77993_c && moved.field_77994_a > 0)
                    func_75144_a(index, button, 1, player);
            }
            return result;
        }
        // Only modes 0 and 1 are handled; the game's other modes, such as swapping with a hotbar
        // slot or dropping from a slot, do nothing here and return null.
        if (mode != 0 || slot == null)
            return null;
        ItemStack result = null;
        ItemStack inSlot = slot.func_75211_c();
        ItemStack held = inv.func_70445_o();
        if (inSlot != null)
            result = inSlot.func_77946_l();
        if (inSlot == null) {
            if (held != null && slot.func_75214_a(held)) {
                int n = button == 0 ? held.field_77994_a : 1;
                n = Math.min(n, slot.func_75219_a());
                slot.func_75215_d(held.func_77979_a(n));
                if (held.field_77994_a == 0)
                    inv.func_70437_b(null);
            }
        } else if (slot.func_82869_a(player)) {
            if (held == null) {
                int n = button == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2;
                ItemStack taken = slot.func_75209_a(n);
                inv.func_70437_b(taken);
                if (inSlot.field_77994_a == 0)
                    slot.func_75215_d(null);
                slot.func_82870_a(player, taken);
            } else if (slot.func_75214_a(held)) {
                if (inSlot.field_77993_c == held.field_77993_c && inSlot.func_77960_j() == held.func_77960_j() && ItemStack.func_77970_a(inSlot, held)) {
                    int n = button == 0 ? held.field_77994_a : 1;
                    n = Math.min(n, Math.min(slot.func_75219_a(), held.func_77976_d()) - inSlot.field_77994_a);
                    if (n > 0) {
                        held.func_77979_a(n);
                        if (held.field_77994_a == 0)
                            inv.func_70437_b(null);
                        inSlot.field_77994_a += n;
                    }
                } else if (held.field_77994_a <= slot.func_75219_a()) {
                    slot.func_75215_d(held);
                    inv.func_70437_b(inSlot);
                }
            } else if (inSlot.field_77993_c == held.field_77993_c && held.func_77976_d() > 1 && inSlot.func_77960_j() == held.func_77960_j()
                    && ItemStack.func_77970_a(inSlot, held) && inSlot.field_77994_a + held.field_77994_a <= held.func_77976_d()) {
                held.field_77994_a += inSlot.field_77994_a;
                slot.func_75209_a(inSlot.field_77994_a);
                if (inSlot.field_77994_a == 0)
                    slot.func_75215_d(null);
                slot.func_82870_a(player, inv.func_70445_o());
            }
        }
        slot.func_75218_e();
        return result;
    }

    /** onCraftGuiClosed: the stack the player holds is dropped. */
    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (inv.func_70445_o() != null) {
            player.func_71021_b(inv.func_70445_o());
            inv.func_70437_b(null);
        }
    }

    public void func_75130_a(IInventory inventory) { // onCraftMatrixChanged
        func_75142_b();
    }

    public void func_75141_a(int index, ItemStack stack) { // putStackInSlot
        func_75139_a(index).func_75215_d(stack);
    }

    public void func_75131_a(ItemStack[] stacks) { // putStacksInSlots
        for (int i = 0; i < stacks.length; i++)
            func_75139_a(i).func_75215_d(stacks[i]);
    }

    /**
     * mergeItemStack: first tops up equal stacks in slots start..end-1 (backwards if reverse), then
     * puts the rest in the first empty slot. Slot validity is not checked, as in the game.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean merged = false;
        int i = reverse ? end - 1 : start;
        if (stack.func_77985_e()) {
            while (stack.field_77994_a > 0 && (!reverse && i < end || reverse && i >= start)) {
                Slot slot = (Slot) field_75151_b.get(i);
                ItemStack there = slot.func_75211_c();
                if (there != null && there.field_77993_c == stack.field_77993_c && (!stack.func_77981_g() || stack.func_77960_j() == there.func_77960_j())
                        && ItemStack.func_77970_a(stack, there)) {
                    int total = there.field_77994_a + stack.field_77994_a;
                    if (total <= stack.func_77976_d()) {
                        stack.field_77994_a = 0;
                        there.field_77994_a = total;
                        slot.func_75218_e();
                        merged = true;
                    } else if (there.field_77994_a < stack.func_77976_d()) {
                        stack.field_77994_a -= stack.func_77976_d() - there.field_77994_a;
                        there.field_77994_a = stack.func_77976_d();
                        slot.func_75218_e();
                        merged = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (stack.field_77994_a > 0) {
            i = reverse ? end - 1 : start;
            while (!reverse && i < end || reverse && i >= start) {
                Slot slot = (Slot) field_75151_b.get(i);
                if (slot.func_75211_c() == null) {
                    slot.func_75215_d(stack.func_77946_l());
                    slot.func_75218_e();
                    stack.field_77994_a = 0;
                    merged = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return merged;
    }
}
