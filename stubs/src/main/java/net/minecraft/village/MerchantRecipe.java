// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.village;

import net.minecraft.item.ItemStack;

/** One trade: what the villager takes (one or two stacks) for what it gives. */
public class MerchantRecipe {
    private ItemStack field_77403_a; // itemToBuy
    private ItemStack field_77401_b; // secondItemToBuy
    private ItemStack field_77402_c; // itemToSell

    public MerchantRecipe(ItemStack buy, ItemStack secondBuy, ItemStack sell) {
        field_77403_a = buy;
        field_77401_b = secondBuy;
        field_77402_c = sell;
    }

    public MerchantRecipe(ItemStack buy, ItemStack sell) {
        this(buy, null, sell);
    }

    public ItemStack func_77394_a() { // getItemToBuy
        return field_77403_a;
    }

    public ItemStack func_77396_b() { // getSecondItemToBuy
        return field_77401_b;
    }

    public ItemStack func_77397_d() { // getItemToSell
        return field_77402_c;
    }
}
