// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;

/** Ore names and the stacks registered under them; Forge's vanilla names are there from the start. */
public class OreDictionary {
    public static final int WILDCARD_VALUE = 32767;
    private static final Map<String, ArrayList<ItemStack>> ores = new LinkedHashMap<String, ArrayList<ItemStack>>();

    static {
        registerOre("logWood", new ItemStack(Block.field_71951_J, 1, WILDCARD_VALUE));
        registerOre("plankWood", new ItemStack(Block.field_71988_x, 1, WILDCARD_VALUE));
        registerOre("stickWood", new ItemStack(Item.field_77669_D));
        for (int i = 0; i < 16; i++) {
            String name = ItemDye.field_77860_a[i];
            registerOre("dye" + Character.toUpperCase(name.charAt(0)) + name.substring(1), new ItemStack(Item.field_77756_aW, 1, i));
        }
    }

    public static void registerOre(String name, ItemStack ore) {
        getOres(name).add(ore);
    }

    /** The stacks under a name (a new empty list for an unknown name). */
    public static ArrayList<ItemStack> getOres(String name) {
        ArrayList<ItemStack> list = ores.get(name);
        if (list == null) {
            list = new ArrayList<ItemStack>();
            ores.put(name, list);
        }
        return list;
    }

    /** Whether a recipe's wanted stack takes a given stack (a wildcard damage takes any). */
    static boolean itemMatches(ItemStack target, ItemStack input) {
        if (input == null || target == null)
            return input == target;
        return target.field_77993_c == input.field_77993_c && (target.func_77960_j() == WILDCARD_VALUE || target.func_77960_j() == input.func_77960_j());
    }

    /** Whether an ingredient (a stack or a list of stacks from an ore name) takes a given stack. */
    static boolean ingredientMatches(Object want, ItemStack have) {
        if (want instanceof ItemStack)
            return itemMatches((ItemStack) want, have);
        if (want instanceof ArrayList) {
            for (Object o : (ArrayList) want)
                if (itemMatches((ItemStack) o, have))
                    return true;
            return false;
        }
        return want == null && have == null;
    }

    /** An ingredient as a recipe keeps it: a stack copy, or the ore name's list. */
    static Object ingredient(Object in) {
        if (in instanceof ItemStack)
            return ((ItemStack) in).func_77946_l();
        if (in instanceof Item)
            return new ItemStack((Item) in);
        if (in instanceof Block)
            return new ItemStack((Block) in, 1, WILDCARD_VALUE);
        if (in instanceof String)
            return getOres((String) in);
        throw new RuntimeException("Invalid ore recipe ingredient: " + in);
    }
}
