// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ShapedRecipes implements IRecipe {
    public final int field_77576_b; // recipeWidth
    public final int field_77577_c; // recipeHeight
    public final ItemStack[] field_77574_d; // recipeItems (null = empty cell)
    private final ItemStack field_77575_e; // recipeOutput

    public ShapedRecipes(int width, int height, ItemStack[] items, ItemStack output) {
        field_77576_b = width;
        field_77577_c = height;
        field_77574_d = items;
        field_77575_e = output;
    }

    /** The shape fits somewhere in the grid, as it is or mirrored; a damage of 32767 takes any. */
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        for (int x = 0; x <= 3 - field_77576_b; x++)
            for (int y = 0; y <= 3 - field_77577_c; y++)
                if (checkMatch(grid, x, y, true) || checkMatch(grid, x, y, false))
                    return true;
        return false;
    }

    private boolean checkMatch(InventoryCrafting grid, int x0, int y0, boolean mirror) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                int dx = x - x0, dy = y - y0;
                ItemStack want = null;
                if (dx >= 0 && dy >= 0 && dx < field_77576_b && dy < field_77577_c)
                    want = field_77574_d[mirror ? field_77576_b - dx - 1 + dy * field_77576_b : dx + dy * field_77576_b];
                ItemStack have = grid.func_70463_b(x, y);
                if (have == null && want == null)
                    continue;
                if (have == null || want == null || want.field_77993_c != have.field_77993_c)
                    return false;
                if (want.func_77960_j() != 32767 && want.func_77960_j() != have.func_77960_j())
                    return false;
            }
        }
        return true;
    }

    public ItemStack func_77572_b(InventoryCrafting grid) {
        return field_77575_e.func_77946_l();
    }

    public int func_77570_a() {
        return field_77576_b * field_77577_c;
    }

    public ItemStack func_77571_b() {
        return field_77575_e;
    }
}
