// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
    private final int field_75225_a; // slotIndex
    public final IInventory field_75224_c; // inventory
    public int field_75222_d; // slotNumber
    public int field_75223_e; // xDisplayPosition
    public int field_75221_f; // yDisplayPosition

    public Slot(IInventory inventory, int index, int x, int y) {
        field_75224_c = inventory;
        field_75225_a = index;
        field_75223_e = x;
        field_75221_f = y;
    }

    /** onSlotChange: a shift-click left 'now' of the 'before' stack; crafting output counts what was taken. */
    public void func_75220_a(ItemStack now, ItemStack before) {
        if (now != null && before != null && now.field_77993_c == before.field_77993_c) {
            int taken = before.field_77994_a - now.field_77994_a;
            if (taken > 0)
                func_75210_a(now, taken);
        }
    }

    protected void func_75210_a(ItemStack stack, int amount) { // onCrafting(stack, amount)
    }

    public void func_82870_a(EntityPlayer player, ItemStack stack) { // onPickupFromSlot
        func_75218_e();
    }

    public boolean func_75214_a(ItemStack stack) { // isItemValid
        return true;
    }

    public ItemStack func_75211_c() { // getStack
        return field_75224_c.func_70301_a(field_75225_a);
    }

    public boolean func_75216_d() { // getHasStack
        return func_75211_c() != null;
    }

    public void func_75215_d(ItemStack stack) { // putStack
        field_75224_c.func_70299_a(field_75225_a, stack);
        func_75218_e();
    }

    public void func_75218_e() { // onSlotChanged
        field_75224_c.func_70296_d();
    }

    public int func_75219_a() { // getSlotStackLimit
        return field_75224_c.func_70297_j_();
    }

    public ItemStack func_75209_a(int amount) { // decrStackSize
        return field_75224_c.func_70298_a(field_75225_a, amount);
    }

    public boolean func_82869_a(EntityPlayer player) { // canTakeStack
        return true;
    }

    public int getSlotIndex() {
        return field_75225_a;
    }
}
