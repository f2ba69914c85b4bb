// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public int field_77994_a; // stackSize
    public int field_77993_c; // itemID
    private int itemDamage;
    public NBTTagCompound field_77990_d; // stackTagCompound

    public ItemStack(Block block) {
        this(block.field_71990_ca, 1, 0);
    }

    public ItemStack(Item item) {
        this(item.field_77779_bT, 1, 0);
    }

    public ItemStack(Item item, int size) {
        this(item.field_77779_bT, size, 0);
    }

    public ItemStack(int id, int size, int damage) {
        field_77993_c = id;
        field_77994_a = size;
        itemDamage = damage;
    }

    public Item func_77973_b() { // getItem
        return Item.field_77698_e[field_77993_c];
    }

    public int func_77960_j() { // getItemDamage
        return itemDamage;
    }

    public NBTTagCompound func_77978_p() { // getTagCompound
        return field_77990_d;
    }

    public void func_77982_d(NBTTagCompound tag) { // setTagCompound
        field_77990_d = tag;
    }

    public String toString() {
        return field_77994_a + "x" + field_77993_c + "@" + itemDamage;
    }
}
