// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/** A shaped recipe whose ingredients may be ore names. Declared field 3 is the input array. */
public class ShapedOreRecipe implements IRecipe {
    private static final int MAX_CRAFT_GRID_WIDTH = 3;
    private static final int MAX_CRAFT_GRID_HEIGHT = 3;
    private ItemStack output = null;
    private Object[] input = null;
    private int width = 0;
    private int height = 0;
    private boolean mirrored = true;

    /** Rows (strings), an optional Boolean for mirroring, then key/ingredient pairs. */
    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        String shape = "";
        int i = 0;
        if (recipe[i] instanceof Boolean)
            mirrored = (Boolean) recipe[i++];
        if (recipe[i] instanceof String[]) {
            for (String row : (String[]) recipe[i++]) {
                width = row.length();
                shape += row;
                height++;
            }
        } else {
            while (recipe[i] instanceof String) {
                String row = (String) recipe[i++];
                width = row.length();
                shape += row;
                height++;
            }
        }
        // When the rows' lengths disagree, this stub throws with a fixed message, unlike Forge,
        // whose message also lists every recipe argument and the output.
        if (width * height != shape.length())
            throw new RuntimeException("Invalid shaped ore recipe: rows of different lengths");
        Map<Character, Object> keys = new HashMap<Character, Object>();
        for (; i < recipe.length; i += 2)
            keys.put((Character) recipe[i], OreDictionary.ingredient(recipe[i + 1]));
        input = new Object[width * height];
        for (int j = 0; j < input.length; j++)
            input[j] = keys.get(shape.charAt(j));
    }

    public ItemStack func_77572_b(InventoryCrafting grid) {
        return output.func_77946_l();
    }

    public int func_77570_a() {
        return input.length;
    }

    public ItemStack func_77571_b() {
        return output;
    }

    public boolean func_77569_a(InventoryCrafting grid, World world) {
        for (int x = 0; x <= MAX_CRAFT_GRID_WIDTH - width; x++)
            for (int y = 0; y <= MAX_CRAFT_GRID_HEIGHT - height; y++)
                if (checkMatch(grid, x, y, false) || mirrored && checkMatch(grid, x, y, true))
                    return true;
        return false;
    }

    private boolean checkMatch(InventoryCrafting grid, int startX, int startY, boolean mirror) {
        for (int x = 0; x < MAX_CRAFT_GRID_WIDTH; x++) {
            for (int y = 0; y < MAX_CRAFT_GRID_HEIGHT; y++) {
                int dx = x - startX, dy = y - startY;
                Object want = null;
                if (dx >= 0 && dy >= 0 && dx < width && dy < height)
                    want = input[mirror ? width - dx - 1 + dy * width : dx + dy * width];
                if (!OreDictionary.ingredientMatches(want, grid.func_70463_b(x, y)))
                    return false;
            }
        }
        return true;
    }
}
