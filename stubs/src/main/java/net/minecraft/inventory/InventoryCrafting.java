// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** A crafting grid; every change is reported to its container. */
public class InventoryCrafting implements IInventory {
    private final ItemStack[] stackList;
    private final int inventoryWidth;
    private final Container eventHandler;

    public InventoryCrafting(Container container, int width, int height) {
        stackList = new ItemStack[width * height];
        eventHandler = container;
        inventoryWidth = width;
    }

    public int func_70302_i_() {
        return stackList.length;
    }

    public ItemStack func_70301_a(int slot) {
        return slot >= func_70302_i_() ? null : stackList[slot];
    }

    public ItemStack func_70463_b(int row, int column) { // getStackInRowAndColumn
        if (row >= 0 && row < inventoryWidth) {
            return func_70301_a(row + column * inventoryWidth);
        }
        return null;
    }

    public String func_70303_b() {
        return "container.crafting";
    }

    public boolean func_94042_c() {
        return false;
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = stackList[slot];
        stackList[slot] = null;
        return stack;
    }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = stackList[slot];
        if (stack == null)
            return null;
        ItemStack taken;
        if (stack.field_77994_a <= amount) {
            taken = stack;
            stackList[slot] = null;
        } else {
            taken = stack.func_77979_a(amount);
            if (stack.field_77994_a == 0)
                stackList[slot] = null;
        }
        eventHandler.func_75130_a(this);
        return taken;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        stackList[slot] = stack;
        eventHandler.func_75130_a(this);
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70296_d() {
    }

    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}
