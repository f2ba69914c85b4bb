// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CraftingManager {
    private static final CraftingManager instance = new CraftingManager();
    /**
     * Starts empty here, unlike the game, whose manager registers the built-in recipes when it is
     * created.
     */
    private final List recipes = new ArrayList();

    public static final CraftingManager func_77594_a() { // getInstance
        return instance;
    }

    public List func_77592_b() { // getRecipeList
        return recipes;
    }

    private static ItemStack stackOf(Object in) {
        return in instanceof Item ? new ItemStack((Item) in)
                : in instanceof Block ? new ItemStack(((Block) in).field_71990_ca, 1, 32767) : ((ItemStack) in).func_77946_l();
    }

    /** Shape rows, then key/ingredient pairs; a key with no ingredient leaves its cell empty. */
    public ShapedRecipes func_92103_a(ItemStack output, Object... params) { // addRecipe
        String shape = "";
        int i = 0, width = 0, height = 0;
        while (params[i] instanceof String) {
            String row = (String) params[i++];
            height++;
            width = row.length();
            shape += row;
        }
        Map<Character, ItemStack> keys = new HashMap<Character, ItemStack>();
        for (; i < params.length; i += 2)
            keys.put((Character) params[i], stackOf(params[i + 1]));
        ItemStack[] items = new ItemStack[width * height];
        for (int j = 0; j < items.length; j++)
            items[j] = keys.get(shape.charAt(j));
        ShapedRecipes recipe = new ShapedRecipes(width, height, items, output);
        recipes.add(recipe);
        return recipe;
    }

    public void func_77596_b(ItemStack output, Object... params) { // addShapelessRecipe
        List items = new ArrayList();
        for (Object in : params)
            items.add(stackOf(in));
        recipes.add(new ShapelessRecipes(output, items));
    }

    /** findMatchingRecipe: the result of the first recipe the grid matches, or null. */
    public ItemStack func_82787_a(InventoryCrafting grid, World world) {
        // Only listed recipes are tried; the game first turns two matching damaged items in the
        // grid into one repaired item.
        for (Object r : recipes)
            if (((IRecipe) r).func_77569_a(grid, world))
                return ((IRecipe) r).func_77572_b(grid);
        return null;
    }
}
