// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.oredict;

import java.util.ArrayList;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/** A shapeless recipe whose ingredients may be ore names. Declared field 1 is the input list. */
public class ShapelessOreRecipe implements IRecipe {
    private ItemStack output = null;
    private ArrayList input = new ArrayList();

    public ShapelessOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        for (Object in : recipe)
            input.add(OreDictionary.ingredient(in));
    }

    public int func_77570_a() {
        return input.size();
    }

    public ItemStack func_77571_b() {
        return output;
    }

    public ItemStack func_77572_b(InventoryCrafting grid) {
        return output.func_77946_l();
    }

    public boolean func_77569_a(InventoryCrafting grid, World world) {
        ArrayList left = new ArrayList(input);
        for (int i = 0; i < grid.func_70302_i_(); i++) {
            ItemStack have = grid.func_70301_a(i);
            if (have == null)
                continue;
            boolean found = false;
            for (Object want : left) {
                if (OreDictionary.ingredientMatches(want, have)) {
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
}
