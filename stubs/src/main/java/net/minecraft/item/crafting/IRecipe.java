// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public interface IRecipe {
    int func_77570_a(); // getRecipeSize

    ItemStack func_77571_b(); // getRecipeOutput
}
