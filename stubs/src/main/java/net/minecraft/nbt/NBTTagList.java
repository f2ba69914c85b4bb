// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();

    public NBTTagList() {
        super("");
    }

    public NBTTagList(String name) {
        super(name);
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        byte type = tags.isEmpty() ? 1 : tags.get(0).func_74732_a();
        out.writeByte(type);
        out.writeInt(tags.size());
        for (NBTBase tag : tags)
            tag.func_74734_a(out);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        byte type = in.readByte();
        int n = in.readInt();
        tags.clear();
        for (int i = 0; i < n; i++) {
            NBTBase tag = func_74733_a(type, null);
            tag.func_74735_a(in);
            tags.add(tag);
        }
    }

    public byte func_74732_a() {
        return 9;
    }

    public NBTBase func_74737_b() { // copy
        NBTTagList copy = new NBTTagList(func_74740_e());
        for (NBTBase tag : tags)
            copy.tags.add(tag.func_74737_b());
        return copy;
    }

    public void func_74742_a(NBTBase tag) { // appendTag
        tags.add(tag);
    }

    public NBTBase func_74743_b(int index) { // tagAt
        return tags.get(index);
    }

    public int func_74745_c() { // tagCount
        return tags.size();
    }

    public boolean equals(Object other) {
        return super.equals(other) && tags.equals(((NBTTagList) other).tags);
    }

    public int hashCode() {
        return super.hashCode() ^ tags.hashCode();
    }

    public String toString() {
        // The list's contents are printed tag by tag, unlike Minecraft, whose list prints only how
        // many entries it has and of what tag type.
        return tags.toString();
    }
}
