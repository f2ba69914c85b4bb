// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTBase {
    public double data;

    public NBTTagDouble(String name) {
        super(name);
    }

    public NBTTagDouble(String name, double data) {
        super(name);
        this.data = data;
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        out.writeDouble(data);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        data = in.readDouble();
    }

    public byte func_74732_a() {
        return 6;
    }

    public NBTBase func_74737_b() {
        return new NBTTagDouble(func_74740_e(), data);
    }

    public boolean equals(Object other) {
        if (!super.equals(other))
            return false;
        NBTTagDouble o = (NBTTagDouble) other;
        return data == o.data;
    }

    public int hashCode() {
        return super.hashCode() ^ Double.valueOf(data).hashCode();
    }

    public String toString() {
        return String.valueOf(data);
    }
}
