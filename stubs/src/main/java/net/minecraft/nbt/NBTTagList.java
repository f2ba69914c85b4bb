// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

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

    public String toString() {
        return tags.toString();
    }
}
