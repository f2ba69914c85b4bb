// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A named, typed tag value; written and read in the game's binary form. */
public abstract class NBTBase {
    private String name;

    protected NBTBase(String name) {
        this.name = name == null ? "" : name;
    }

    abstract void func_74734_a(DataOutput out) throws IOException; // write

    abstract void func_74735_a(DataInput in) throws IOException; // load

    public abstract byte func_74732_a(); // getId

    public abstract NBTBase func_74737_b(); // copy

    public String func_74740_e() { // getName
        return name;
    }

    public NBTBase func_74738_o(String name) { // setName
        this.name = name == null ? "" : name;
        return this;
    }

    public static NBTBase func_74739_b(DataInput in) throws IOException { // readNamedTag
        byte id = in.readByte();
        if (id == 0)
            return new NBTTagEnd();
        NBTBase tag = func_74733_a(id, in.readUTF());
        tag.func_74735_a(in);
        return tag;
    }

    public static void func_74731_a(NBTBase tag, DataOutput out) throws IOException { // writeNamedTag
        out.writeByte(tag.func_74732_a());
        if (tag.func_74732_a() != 0) {
            out.writeUTF(tag.func_74740_e());
            tag.func_74734_a(out);
        }
    }

    public static NBTBase func_74733_a(byte id, String name) { // newTag
        switch (id) {
            case 0: return new NBTTagEnd();
            case 1: return new NBTTagByte(name);
            case 2: return new NBTTagShort(name);
            case 3: return new NBTTagInt(name);
            case 4: return new NBTTagLong(name);
            case 5: return new NBTTagFloat(name);
            case 6: return new NBTTagDouble(name);
            case 7: return new NBTTagByteArray(name);
            case 8: return new NBTTagString(name);
            case 9: return new NBTTagList(name);
            case 10: return new NBTTagCompound(name);
            case 11: return new NBTTagIntArray(name);
            // Throws for an unknown id here, where the game returns null.
            default: throw new IllegalArgumentException("Unknown tag type " + id);
        }
    }

    public boolean equals(Object other) {
        return other instanceof NBTBase && ((NBTBase) other).func_74732_a() == func_74732_a() && ((NBTBase) other).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode() ^ func_74732_a();
    }
}
