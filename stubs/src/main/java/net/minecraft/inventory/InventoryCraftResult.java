// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** The one-slot crafting output. */
public class InventoryCraftResult implements IInventory {
    private final ItemStack[] stackResult = new ItemStack[1];

    public int func_70302_i_() {
        return 1;
    }

    public ItemStack func_70301_a(int slot) {
        return stackResult[0];
    }

    public String func_70303_b() {
        return "Result";
    }

    public boolean func_94042_c() {
        return false;
    }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = stackResult[0];
        stackResult[0] = null;
        return stack;
    }

    public ItemStack func_70304_b(int slot) {
        return func_70298_a(slot, 0);
    }

    public void func_70299_a(int slot, ItemStack stack) {
        stackResult[0] = stack;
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
