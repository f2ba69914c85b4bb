// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** A chest of 27 slots, saved as the game does. */
public class TileEntityChest extends TileEntity implements IInventory {
    private ItemStack[] chestContents = new ItemStack[27];

    public int func_70302_i_() {
        return 27;
    }

    public ItemStack func_70301_a(int slot) {
        return chestContents[slot];
    }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = chestContents[slot];
        if (stack == null)
            return null;
        if (stack.field_77994_a <= amount) {
            chestContents[slot] = null;
            func_70296_d();
            return stack;
        }
        ItemStack taken = stack.func_77979_a(amount);
        if (stack.field_77994_a == 0)
            chestContents[slot] = null;
        func_70296_d();
        return taken;
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = chestContents[slot];
        chestContents[slot] = null;
        return stack;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        chestContents[slot] = stack;
        if (stack != null && stack.field_77994_a > func_70297_j_())
            stack.field_77994_a = func_70297_j_();
        func_70296_d();
    }

    public String func_70303_b() {
        return "container.chest";
    }

    /**
     * Always false in this stub; the game's chest reports true when it carries a custom name, and
     * its name method then returns that name instead of the key.
     */
    public boolean func_94042_c() {
        return false;
    }

    public int func_70297_j_() {
        return 64;
    }

    public boolean func_70300_a(EntityPlayer player) {
        return field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) == this
                && player.func_70092_e(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D) <= 64D;
    }

    /**
     * Empty here; the game's chest counts the players using it and sends a block event so the lid
     * opens and closes.
     */
    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }

    public void func_70307_a(NBTTagCompound tag) {
        super.func_70307_a(tag);
        NBTTagList items = tag.func_74761_m("Items");
        chestContents = new ItemStack[27];
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound item = (NBTTagCompound) items.func_74743_b(i);
            int slot = item.func_74771_c("Slot") & 255;
            if (slot < chestContents.length)
                chestContents[slot] = ItemStack.func_77949_a(item);
        }
    }

    public void func_70310_b(NBTTagCompound tag) {
        super.func_70310_b(tag);
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < chestContents.length; i++) {
            if (chestContents[i] != null) {
                NBTTagCompound item = new NBTTagCompound();
                item.func_74774_a("Slot", (byte) i);
                chestContents[i].func_77955_b(item);
                items.func_74742_a(item);
            }
        }
        tag.func_74782_a("Items", items);
    }
}
