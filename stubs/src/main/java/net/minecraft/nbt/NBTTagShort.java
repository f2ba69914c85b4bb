// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagShort extends NBTBase {
    public short data;

    public NBTTagShort(String name) {
        super(name);
    }

    public NBTTagShort(String name, short data) {
        super(name);
        this.data = data;
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        out.writeShort(data);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        data = in.readShort();
    }

    public byte func_74732_a() {
        return 2;
    }

    public NBTBase func_74737_b() {
        return new NBTTagShort(func_74740_e(), data);
    }

    public boolean equals(Object other) {
        if (!super.equals(other))
            return false;
        NBTTagShort o = (NBTTagShort) other;
        return data == o.data;
    }

    public int hashCode() {
        return super.hashCode() ^ Integer.valueOf(data).hashCode();
    }

    public String toString() {
        return String.valueOf(data);
    }
}
