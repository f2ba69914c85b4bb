// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class Item {
    public static final Item[] field_77698_e = new Item[32000]; // itemsList

    public static final Item field_77702_n = new Item(8).func_77655_b("diamond");
    public static final Item field_77703_o = new Item(9).func_77655_b("ingotIron");
    public static final Item field_77767_aC = new Item(75).func_77655_b("redstone");
    public static final Item field_77817_bH = new Item(132).func_77655_b("emerald");
    public static final Item field_94583_ca = new Item(150).func_77655_b("netherquartz");

    public final int field_77779_bT; // itemID
    protected Icon field_77791_bV; // itemIcon
    private String unlocalizedName = "";
    private CreativeTabs tab;

    public Item(int id) {
        field_77779_bT = 256 + id;
        if (field_77698_e[field_77779_bT] != null)
            System.out.println("CONFLICT @ " + id + " item slot already occupied by " + field_77698_e[field_77779_bT] + " while adding " + this);
        field_77698_e[field_77779_bT] = this;
    }

    public Item func_77655_b(String name) { // setUnlocalizedName
        unlocalizedName = "item." + name;
        return this;
    }

    public String func_77658_a() { // getUnlocalizedName
        return unlocalizedName;
    }

    public Item func_77637_a(CreativeTabs tab) { // setCreativeTab
        this.tab = tab;
        return this;
    }

    public CreativeTabs func_77640_w() { // getCreativeTab
        return tab;
    }

    public void func_94581_a(IconRegister register) { // registerIcons
        field_77791_bV = register.func_94245_a(unlocalizedName);
    }

    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) { // onItemUse
        return false;
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) { // onItemRightClick
        return stack;
    }

    public void func_77624_a(ItemStack stack, EntityPlayer player, List info, boolean advanced) { // addInformation
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + field_77779_bT + " " + unlocalizedName + "]";
    }
}
