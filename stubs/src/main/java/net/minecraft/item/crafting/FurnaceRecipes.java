// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item.crafting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Smelting results by item id. */
public class FurnaceRecipes {
    private static final FurnaceRecipes smeltingBase = new FurnaceRecipes();
    private final Map<Integer, ItemStack> smeltingList = new HashMap<Integer, ItemStack>();

    public static final FurnaceRecipes func_77602_a() { // smelting
        return smeltingBase;
    }

    private FurnaceRecipes() {
        func_77600_a(Block.field_71949_H.field_71990_ca, new ItemStack(Item.field_77703_o), 0.7F);
        func_77600_a(Block.field_71941_G.field_71990_ca, new ItemStack(Item.field_77717_p), 1F);
        func_77600_a(Block.field_72073_aw.field_71990_ca, new ItemStack(Item.field_77702_n), 1F);
        func_77600_a(Block.field_71939_E.field_71990_ca, new ItemStack(Block.field_71946_M), 0.1F);
        func_77600_a(Block.field_71978_w.field_71990_ca, new ItemStack(Block.field_71981_t), 0.1F);
        func_77600_a(Item.field_77784_aq.field_77779_bT, new ItemStack(Item.field_77782_ar), 0.35F);
        func_77600_a(Item.field_77741_bi.field_77779_bT, new ItemStack(Item.field_77734_bj), 0.35F);
        func_77600_a(Item.field_77735_bk.field_77779_bT, new ItemStack(Item.field_77736_bl), 0.35F);
        func_77600_a(Item.field_77754_aU.field_77779_bT, new ItemStack(Item.field_77753_aV), 0.35F);
        func_77600_a(Item.field_77757_aI.field_77779_bT, new ItemStack(Item.field_77772_aH), 0.3F);
        func_77600_a(Block.field_71951_J.field_71990_ca, new ItemStack(Item.field_77705_m, 1, 1), 0.15F);
        func_77600_a(Item.field_82794_bL.field_77779_bT, new ItemStack(Item.field_82795_bM), 0.35F);
        func_77600_a(Block.field_72038_aV.field_71990_ca, new ItemStack(Item.field_77756_aW, 1, 2), 0.2F);
        func_77600_a(Block.field_72068_bR.field_71990_ca, new ItemStack(Item.field_77817_bH), 1F);
        func_77600_a(Block.field_71950_I.field_71990_ca, new ItemStack(Item.field_77705_m), 0.1F);
        func_77600_a(Block.field_72047_aN.field_71990_ca, new ItemStack(Item.field_77767_aC), 0.7F);
        func_77600_a(Block.field_71947_N.field_71990_ca, new ItemStack(Item.field_77756_aW, 1, 4), 0.2F);
    }

    public void func_77600_a(int id, ItemStack result, float experience) { // addSmelting
        // The experience is dropped here; the game keeps it per id so the furnace can award it.
        smeltingList.put(id, result);
    }

    public ItemStack func_77603_b(int id) { // getSmeltingResult
        return smeltingList.get(id);
    }

    /** Forge: the result for a stack. */
    public ItemStack getSmeltingResult(ItemStack stack) {
        // Only the id is looked up; Forge first checks results registered for an id and damage
        // pair.
        return stack == null ? null : smeltingList.get(stack.field_77993_c);
    }
}
