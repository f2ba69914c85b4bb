// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTBase {
    public long data;

    public NBTTagLong(String name) {
        super(name);
    }

    public NBTTagLong(String name, long data) {
        super(name);
        this.data = data;
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        out.writeLong(data);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        data = in.readLong();
    }

    public byte func_74732_a() {
        return 4;
    }

    public NBTBase func_74737_b() {
        return new NBTTagLong(func_74740_e(), data);
    }

    public boolean equals(Object other) {
        if (!super.equals(other))
            return false;
        NBTTagLong o = (NBTTagLong) other;
        return data == o.data;
    }

    public int hashCode() {
        return super.hashCode() ^ Long.valueOf(data).hashCode();
    }

    public String toString() {
        return String.valueOf(data);
    }
}
