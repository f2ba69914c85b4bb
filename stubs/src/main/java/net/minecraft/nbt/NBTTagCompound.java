// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order, so tags are written in the order they were set; the game uses a
     * HashMap, whose order is not fixed.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<String, NBTBase>();

    public NBTTagCompound() {
        super("");
    }

    public NBTTagCompound(String name) {
        super(name);
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        for (NBTBase tag : tags.values())
            func_74731_a(tag, out);
        out.writeByte(0);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        tags.clear();
        NBTBase tag;
        while ((tag = func_74739_b(in)).func_74732_a() != 0)
            tags.put(tag.func_74740_e(), tag);
    }

    public byte func_74732_a() {
        return 10;
    }

    public NBTBase func_74737_b() { // copy
        NBTTagCompound copy = new NBTTagCompound(func_74740_e());
        for (Map.Entry<String, NBTBase> e : tags.entrySet())
            copy.tags.put(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    public Collection func_74758_c() { // getTags
        return tags.values();
    }

    public boolean func_74764_b(String key) { // hasKey
        return tags.containsKey(key);
    }

    public NBTBase func_74781_a(String key) { // getTag
        return tags.get(key);
    }

    public void func_82580_o(String key) { // removeTag
        tags.remove(key);
    }

    public void func_74782_a(String key, NBTBase tag) { // setTag
        tags.put(key, tag.func_74738_o(key));
    }

    public void func_74774_a(String key, byte v) { tags.put(key, new NBTTagByte(key, v)); } // setByte
    public void func_74777_a(String key, short v) { tags.put(key, new NBTTagShort(key, v)); } // setShort
    public void func_74768_a(String key, int v) { tags.put(key, new NBTTagInt(key, v)); } // setInteger
    public void func_74772_a(String key, long v) { tags.put(key, new NBTTagLong(key, v)); } // setLong
    public void func_74776_a(String key, float v) { tags.put(key, new NBTTagFloat(key, v)); } // setFloat
    public void func_74780_a(String key, double v) { tags.put(key, new NBTTagDouble(key, v)); } // setDouble
    public void func_74778_a(String key, String v) { tags.put(key, new NBTTagString(key, v)); } // setString
    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); } // setBoolean

    public void func_74773_a(String key, byte[] v) { tags.put(key, new NBTTagByteArray(key, v)); } // setByteArray
    public void func_74783_a(String key, int[] v) { tags.put(key, new NBTTagIntArray(key, v)); } // setIntArray

    public void func_74766_a(String key, NBTTagCompound v) { // setCompoundTag
        func_74782_a(key, v);
    }

    private NBTBase typed(String key, int id) {
        NBTBase tag = tags.get(key);
        if (tag != null && tag.func_74732_a() != id)
            throw new ClassCastException("Tag " + key + " holds type " + tag.func_74732_a() + ", not " + id);
        return tag;
    }

    public byte func_74771_c(String key) { NBTBase t = typed(key, 1); return t == null ? 0 : ((NBTTagByte) t).data; } // getByte
    public short func_74765_d(String key) { NBTBase t = typed(key, 2); return t == null ? 0 : ((NBTTagShort) t).data; } // getShort
    public int func_74762_e(String key) { NBTBase t = typed(key, 3); return t == null ? 0 : ((NBTTagInt) t).data; } // getInteger
    public long func_74763_f(String key) { NBTBase t = typed(key, 4); return t == null ? 0 : ((NBTTagLong) t).data; } // getLong
    public float func_74760_g(String key) { NBTBase t = typed(key, 5); return t == null ? 0 : ((NBTTagFloat) t).data; } // getFloat
    public double func_74769_h(String key) { NBTBase t = typed(key, 6); return t == null ? 0 : ((NBTTagDouble) t).data; } // getDouble
    public String func_74779_i(String key) { NBTBase t = typed(key, 8); return t == null ? "" : ((NBTTagString) t).data; } // getString
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; } // getBoolean
    public byte[] func_74770_j(String key) { NBTBase t = typed(key, 7); return t == null ? new byte[0] : ((NBTTagByteArray) t).data; } // getByteArray
    public int[] func_74759_k(String key) { NBTBase t = typed(key, 11); return t == null ? new int[0] : ((NBTTagIntArray) t).data; } // getIntArray

    public NBTTagCompound func_74775_l(String key) { // getCompoundTag
        NBTBase t = typed(key, 10);
        return t == null ? new NBTTagCompound(key) : (NBTTagCompound) t;
    }

    public NBTTagList func_74761_m(String key) { // getTagList
        NBTBase t = typed(key, 9);
        return t == null ? new NBTTagList(key) : (NBTTagList) t;
    }

    public boolean equals(Object other) {
        return super.equals(other) && tags.equals(((NBTTagCompound) other).tags);
    }

    public int hashCode() {
        return super.hashCode() ^ tags.hashCode();
    }

    public String toString() {
        return tags.toString();
    }
}
