// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagByteArray extends NBTBase {
    public byte[] data;

    public NBTTagByteArray(String name) {
        super(name);
    }

    public NBTTagByteArray(String name, byte[] data) {
        super(name);
        this.data = data;
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        out.writeInt(data.length);
        out.write(data);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        data = new byte[in.readInt()];
        in.readFully(data);
    }

    public byte func_74732_a() {
        return 7;
    }

    public NBTBase func_74737_b() {
        return new NBTTagByteArray(func_74740_e(), data.clone());
    }

    public boolean equals(Object other) {
        return super.equals(other) && Arrays.equals(data, ((NBTTagByteArray) other).data);
    }

    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(data);
    }

    public String toString() {
        // Prints every byte here; the game prints only the length, as in [4 bytes].
        return Arrays.toString(data);
    }
}
