// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
    public int[] data;

    public NBTTagIntArray(String name) {
        super(name);
    }

    public NBTTagIntArray(String name, int[] data) {
        super(name);
        this.data = data;
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        out.writeInt(data.length);
        for (int v : data)
            out.writeInt(v);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        data = new int[in.readInt()];
        for (int i = 0; i < data.length; i++)
            data[i] = in.readInt();
    }

    public byte func_74732_a() {
        return 11;
    }

    public NBTBase func_74737_b() {
        return new NBTTagIntArray(func_74740_e(), data.clone());
    }

    public boolean equals(Object other) {
        return super.equals(other) && Arrays.equals(data, ((NBTTagIntArray) other).data);
    }

    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(data);
    }

    /**
     * Lists every value, unlike the game's tag, which prints only the array length as "[n bytes]".
     */
    public String toString() {
        return Arrays.toString(data);
    }
}
