// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

/** Holds an entity's watched values by slot (no network sync here). */
public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public void func_75682_a(int id, Object value) { // addObject
        if (values.containsKey(id))
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        values.put(id, value);
    }

    /** addObjectByDataType: an empty value of the type (5 is an item stack). */
    public void func_82709_a(int id, int type) {
        func_75682_a(id, type == 0 ? Byte.valueOf((byte) 0) : type == 1 ? Short.valueOf((short) 0) : type == 2 ? Integer.valueOf(0)
                : type == 3 ? Float.valueOf(0.0F) : type == 4 ? "" : null);
    }

    public void func_75692_b(int id, Object value) { // updateObject
        values.put(id, value);
    }

    public byte func_75683_a(int id) { // getWatchableObjectByte
        return ((Byte) values.get(id)).byteValue();
    }

    public short func_75693_b(int id) { // getWatchableObjectShort
        return ((Short) values.get(id)).shortValue();
    }

    public int func_75679_c(int id) { // getWatchableObjectInt
        return ((Integer) values.get(id)).intValue();
    }

    public ItemStack func_82710_f(int id) { // getWatchableObjectItemStack
        return (ItemStack) values.get(id);
    }
}
