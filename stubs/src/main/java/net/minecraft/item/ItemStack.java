// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public final class ItemStack {
    public int field_77994_a; // stackSize
    public int field_77993_c; // itemID
    private int itemDamage;
    public NBTTagCompound field_77990_d; // stackTagCompound

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int size) {
        this(block.field_71990_ca, size, 0);
    }

    public ItemStack(Block block, int size, int damage) {
        this(block.field_71990_ca, size, damage);
    }

    public ItemStack(Item item) {
        this(item.field_77779_bT, 1, 0);
    }

    public ItemStack(Item item, int size) {
        this(item.field_77779_bT, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this(item.field_77779_bT, size, damage);
    }

    public ItemStack(int id, int size, int damage) {
        field_77993_c = id;
        field_77994_a = size;
        itemDamage = damage < 0 ? 0 : damage;
    }

    private ItemStack() {
    }

    public static ItemStack func_77949_a(NBTTagCompound tag) { // loadItemStackFromNBT
        ItemStack stack = new ItemStack();
        stack.func_77963_c(tag);
        return stack.func_77973_b() != null ? stack : null;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) { // writeToNBT
        tag.func_74777_a("id", (short) field_77993_c);
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) itemDamage);
        if (field_77990_d != null)
            tag.func_74766_a("tag", field_77990_d);
        return tag;
    }

    public void func_77963_c(NBTTagCompound tag) { // readFromNBT
        field_77993_c = tag.func_74765_d("id");
        field_77994_a = tag.func_74771_c("Count");
        itemDamage = Math.max(0, tag.func_74765_d("Damage"));
        if (tag.func_74764_b("tag"))
            field_77990_d = tag.func_74775_l("tag");
    }

    public Item func_77973_b() { // getItem
        return Item.field_77698_e[field_77993_c];
    }

    public ItemStack func_77979_a(int amount) { // splitStack
        ItemStack split = new ItemStack(field_77993_c, amount, itemDamage);
        if (field_77990_d != null)
            split.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        field_77994_a -= amount;
        return split;
    }

    public ItemStack func_77946_l() { // copy
        ItemStack copy = new ItemStack(field_77993_c, field_77994_a, itemDamage);
        if (field_77990_d != null)
            copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return copy;
    }

    public int func_77960_j() { // getItemDamage
        return itemDamage;
    }

    public void func_77964_b(int damage) { // setItemDamage
        itemDamage = damage < 0 ? 0 : damage;
    }

    public int func_77958_k() { // getMaxDamage
        return func_77973_b().func_77612_l();
    }

    public boolean func_77984_f() { // isItemStackDamageable
        return func_77973_b().func_77645_m();
    }

    public boolean func_77951_h() { // isItemDamaged
        return func_77984_f() && itemDamage > 0;
    }

    public int func_77976_d() { // getMaxStackSize
        return func_77973_b().func_77639_j();
    }

    public boolean func_77985_e() { // isStackable
        return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
    }

    public boolean func_77981_g() { // getHasSubtypes
        return func_77973_b().func_77614_k();
    }

    /** damageItem: wears the item; a creative player's items do not wear; a worn-out stack shrinks. */
    public void func_77972_a(int amount, EntityLiving user) {
        if (!func_77984_f())
            return;
        if (user instanceof EntityPlayer && ((EntityPlayer) user).field_71075_bZ.field_75098_d)
            return;
        // Every point of damage lands here, whereas the game's damageItem goes through
        // attemptDamageItem, where Unbreaking can cancel points, and on breaking also plays the
        // break effect and counts the break statistic.
        itemDamage += amount;
        if (itemDamage > func_77958_k()) {
            field_77994_a--;
            if (field_77994_a < 0)
                field_77994_a = 0;
            itemDamage = 0;
        }
    }

    public boolean func_77969_a(ItemStack other) { // isItemEqual
        // A null argument gives false here; the game's isItemEqual reads the other stack's fields
        // without a check and throws.
        return other != null && field_77993_c == other.field_77993_c && itemDamage == other.itemDamage;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) { // areItemStackTagsEqual
        if (a == null || b == null)
            return a == b;
        if (a.field_77990_d == null)
            return b.field_77990_d == null;
        return a.field_77990_d.equals(b.field_77990_d);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) { // areItemStacksEqual
        if (a == null || b == null)
            return a == b;
        return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && func_77970_a(a, b);
    }

    public boolean func_77942_o() { // hasTagCompound
        return field_77990_d != null;
    }

    public NBTTagCompound func_77978_p() { // getTagCompound
        return field_77990_d;
    }

    public void func_77982_d(NBTTagCompound tag) { // setTagCompound
        field_77990_d = tag;
    }

    public NBTTagList func_77986_q() { // getEnchantmentTagList
        return field_77990_d == null || !field_77990_d.func_74764_b("ench") ? null : field_77990_d.func_74761_m("ench");
    }

    public boolean func_77948_v() { // isItemEnchanted
        return func_77986_q() != null;
    }

    public String func_77977_a() { // getItemName
        return func_77973_b().func_77667_c(this);
    }

    /** getDisplayName: a custom name in the tag, else the item's display name. */
    public String func_82833_r() {
        if (field_77990_d != null && field_77990_d.func_74764_b("display")) {
            NBTTagCompound display = field_77990_d.func_74775_l("display");
            if (display.func_74764_b("Name"))
                return display.func_74779_i("Name");
        }
        return func_77973_b().func_77628_j(this);
    }

    public String toString() {
        // This shows the numeric id, while the game's ItemStack puts the item's unlocalized name
        // in that place.
        return field_77994_a + "x" + field_77993_c + "@" + itemDamage;
    }
}
