// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** The player's 36 main slots (0-8 the hotbar) and 4 armor slots (numbered 100-103 when saved). */
public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36]; // mainInventory
    public ItemStack[] field_70460_b = new ItemStack[4]; // armorInventory
    public int field_70461_c; // currentItem
    public EntityPlayer field_70458_d; // player
    private ItemStack field_70457_g; // itemStack (held by the cursor)
    public boolean field_70459_e; // inventoryChanged

    public InventoryPlayer(EntityPlayer player) {
        field_70458_d = player;
    }

    /** decrementAnimations: each main-inventory item is told it is carried (Item.onUpdate). */
    public void func_70429_k() {
        // Item.onUpdate is called straight from here, while the game goes through the stack's own
        // update, which also counts down its pickup animation; no such countdown happens in this
        // stub.
        for (int i = 0; i < field_70462_a.length; i++)
            if (field_70462_a[i] != null)
                field_70462_a[i].func_77973_b().func_77663_a(field_70462_a[i], field_70458_d.field_70170_p, field_70458_d, i, i == field_70461_c);
    }

    public ItemStack func_70448_g() { // getCurrentItem
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    public void func_70437_b(ItemStack stack) { // setItemStack
        field_70457_g = stack;
    }

    public ItemStack func_70445_o() { // getItemStack
        return field_70457_g;
    }

    /** addItemStackToInventory: merges into matching stacks, then empty slots; what is left stays in the stack. */
    public boolean func_70441_a(ItemStack stack) {
        // Creative mode gets no special case here: with no room the stack keeps its size and false
        // is returned, while the game empties the stack and returns true for a creative player.
        if (stack == null || stack.field_77994_a == 0)
            return false;
        int start = stack.field_77994_a;
        if (stack.func_77985_e()) {
            for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
                ItemStack s = field_70462_a[i];
                if (s != null && s.field_77993_c == stack.field_77993_c && s.func_77960_j() == stack.func_77960_j() && ItemStack.func_77970_a(s, stack)) {
                    int n = Math.min(stack.field_77994_a, Math.min(s.func_77976_d(), func_70297_j_()) - s.field_77994_a);
                    if (n > 0) {
                        s.field_77994_a += n;
                        stack.field_77994_a -= n;
                    }
                }
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) {
                field_70462_a[i] = stack.func_77946_l();
                stack.field_77994_a = 0;
            }
        }
        field_70459_e = true;
        return stack.field_77994_a < start;
    }

    public int func_70302_i_() {
        return field_70462_a.length + field_70460_b.length;
    }

    public ItemStack func_70301_a(int slot) {
        return slot >= field_70462_a.length ? field_70460_b[slot - field_70462_a.length] : field_70462_a[slot];
    }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack s = func_70301_a(slot);
        if (s == null)
            return null;
        if (s.field_77994_a <= amount) {
            func_70299_a(slot, null);
            return s;
        }
        ItemStack part = s.func_77979_a(amount);
        if (s.field_77994_a == 0)
            func_70299_a(slot, null);
        return part;
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack s = func_70301_a(slot);
        func_70299_a(slot, null);
        return s;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        if (slot >= field_70462_a.length)
            field_70460_b[slot - field_70462_a.length] = stack;
        else
            field_70462_a[slot] = stack;
    }

    public String func_70303_b() {
        return "container.inventory";
    }

    public boolean func_94042_c() {
        return false;
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70296_d() {
        field_70459_e = true;
    }

    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L && player.func_70068_e(field_70458_d) <= 64.0D;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }

    /** dropAllItems: every stack is dropped by the player and the slots emptied. */
    public void func_70436_m() {
        for (ItemStack[] inv : new ItemStack[][] { field_70462_a, field_70460_b })
            for (int i = 0; i < inv.length; i++)
                if (inv[i] != null) {
                    field_70458_d.func_71019_a(inv[i], true);
                    inv[i] = null;
                }
    }

    public NBTTagList func_70442_a(NBTTagList list) { // writeToNBT
        for (int i = 0; i < field_70462_a.length; i++)
            if (field_70462_a[i] != null) {
                NBTTagCompound t = new NBTTagCompound();
                t.func_74774_a("Slot", (byte) i);
                field_70462_a[i].func_77955_b(t);
                list.func_74742_a(t);
            }
        for (int i = 0; i < field_70460_b.length; i++)
            if (field_70460_b[i] != null) {
                NBTTagCompound t = new NBTTagCompound();
                t.func_74774_a("Slot", (byte) (i + 100));
                field_70460_b[i].func_77955_b(t);
                list.func_74742_a(t);
            }
        return list;
    }

    public void func_70443_b(NBTTagList list) { // readFromNBT
        field_70462_a = new ItemStack[36];
        field_70460_b = new ItemStack[4];
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound t = (NBTTagCompound) list.func_74743_b(i);
            int slot = t.func_74771_c("Slot") & 255;
            ItemStack s = ItemStack.func_77949_a(t);
            if (s == null)
                continue;
            if (slot < field_70462_a.length)
                field_70462_a[slot] = s;
            else if (slot >= 100 && slot < 100 + field_70460_b.length)
                field_70460_b[slot - 100] = s;
        }
    }
}
