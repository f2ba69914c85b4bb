// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_(); // getSizeInventory

    ItemStack func_70301_a(int slot); // getStackInSlot

    ItemStack func_70298_a(int slot, int amount); // decrStackSize

    ItemStack func_70304_b(int slot); // getStackInSlotOnClosing

    void func_70299_a(int slot, ItemStack stack); // setInventorySlotContents

    String func_70303_b(); // getInvName

    boolean func_94042_c(); // isInvNameLocalized

    int func_70297_j_(); // getInventoryStackLimit

    void func_70296_d(); // onInventoryChanged

    boolean func_70300_a(EntityPlayer player); // isUseableByPlayer

    void func_70295_k_(); // openChest

    void func_70305_f(); // closeChest

    boolean func_94041_b(int slot, ItemStack stack); // isStackValidForSlot
}
