// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ShapelessRecipes implements IRecipe {
    private final ItemStack field_77580_a; // recipeOutput
    public final List field_77579_b; // recipeItems

    public ShapelessRecipes(ItemStack output, List items) {
        field_77580_a = output;
        field_77579_b = items;
    }

    /** Every stack in the grid uses up one ingredient and none is left over. */
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        List left = new ArrayList(field_77579_b);
        for (int i = 0; i < grid.func_70302_i_(); i++) {
            ItemStack have = grid.func_70301_a(i);
            if (have == null)
                continue;
            boolean found = false;
            for (Object o : left) {
                ItemStack want = (ItemStack) o;
                if (have.field_77993_c == want.field_77993_c && (want.func_77960_j() == 32767 || have.func_77960_j() == want.func_77960_j())) {
                    found = true;
                    left.remove(want);
                    break;
                }
            }
            if (!found)
                return false;
        }
        return left.isEmpty();
    }

    public ItemStack func_77572_b(InventoryCrafting grid) {
        return field_77580_a.func_77946_l();
    }

    public int func_77570_a() {
        return field_77579_b.size();
    }

    public ItemStack func_77571_b() {
        return field_77580_a;
    }
}
