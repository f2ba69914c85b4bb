// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTBase {
    public int data;

    public NBTTagInt(String name) {
        super(name);
    }

    public NBTTagInt(String name, int data) {
        super(name);
        this.data = data;
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        out.writeInt(data);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        data = in.readInt();
    }

    public byte func_74732_a() {
        return 3;
    }

    public NBTBase func_74737_b() {
        return new NBTTagInt(func_74740_e(), data);
    }

    public boolean equals(Object other) {
        if (!super.equals(other))
            return false;
        NBTTagInt o = (NBTTagInt) other;
        return data == o.data;
    }

    public int hashCode() {
        return super.hashCode() ^ Integer.valueOf(data).hashCode();
    }

    public String toString() {
        return String.valueOf(data);
    }
}
