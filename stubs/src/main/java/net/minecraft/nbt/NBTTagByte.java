// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTBase {
    public byte data;

    public NBTTagByte(String name) {
        super(name);
    }

    public NBTTagByte(String name, byte data) {
        super(name);
        this.data = data;
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        out.writeByte(data);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        data = in.readByte();
    }

    public byte func_74732_a() {
        return 1;
    }

    public NBTBase func_74737_b() {
        return new NBTTagByte(func_74740_e(), data);
    }

    public boolean equals(Object other) {
        if (!super.equals(other))
            return false;
        NBTTagByte o = (NBTTagByte) other;
        return data == o.data;
    }

    public int hashCode() {
        return super.hashCode() ^ Integer.valueOf(data).hashCode();
    }

    public String toString() {
        return String.valueOf(data);
    }
}
