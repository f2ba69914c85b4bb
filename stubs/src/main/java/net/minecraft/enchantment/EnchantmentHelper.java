// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** Reads and writes the enchantments a stack carries in its "ench" tag list. */
public class EnchantmentHelper {
    public static int func_77506_a(int id, ItemStack stack) { // getEnchantmentLevel
        if (stack == null)
            return 0;
        NBTTagList list = stack.func_77986_q();
        if (list == null)
            return 0;
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound t = (NBTTagCompound) list.func_74743_b(i);
            if (t.func_74765_d("id") == id)
                return t.func_74765_d("lvl");
        }
        return 0;
    }

    public static Map func_82781_a(ItemStack stack) { // getEnchantments
        LinkedHashMap map = new LinkedHashMap();
        // Reads only the stack's own enchantment list; the game's method reads the stored list
        // instead when the stack is an enchanted book.
        NBTTagList list = stack.func_77986_q();
        if (list != null)
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound t = (NBTTagCompound) list.func_74743_b(i);
                map.put(Integer.valueOf(t.func_74765_d("id")), Integer.valueOf(t.func_74765_d("lvl")));
            }
        return map;
    }

    public static int func_77511_a(int id, ItemStack[] stacks) { // getMaxEnchantmentLevel
        int max = 0;
        if (stacks != null)
            for (ItemStack s : stacks)
                max = Math.max(max, func_77506_a(id, s));
        return max;
    }
}
