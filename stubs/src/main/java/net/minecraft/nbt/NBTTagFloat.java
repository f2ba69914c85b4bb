// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTBase {
    public float data;

    public NBTTagFloat(String name) {
        super(name);
    }

    public NBTTagFloat(String name, float data) {
        super(name);
        this.data = data;
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        out.writeFloat(data);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        data = in.readFloat();
    }

    public byte func_74732_a() {
        return 5;
    }

    public NBTBase func_74737_b() {
        return new NBTTagFloat(func_74740_e(), data);
    }

    public boolean equals(Object other) {
        if (!super.equals(other))
            return false;
        NBTTagFloat o = (NBTTagFloat) other;
        return data == o.data;
    }

    public int hashCode() {
        return super.hashCode() ^ Float.valueOf(data).hashCode();
    }

    public String toString() {
        return String.valueOf(data);
    }
}
