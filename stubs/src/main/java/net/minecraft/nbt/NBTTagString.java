// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    public String data;

    public NBTTagString(String name) {
        super(name);
    }

    public NBTTagString(String name, String data) {
        super(name);
        // A null data is kept here without complaint, unlike Minecraft, which throws
        // IllegalArgumentException for it.
        this.data = data;
    }

    void func_74734_a(DataOutput out) throws IOException { // write
        out.writeUTF(data);
    }

    void func_74735_a(DataInput in) throws IOException { // load
        data = in.readUTF();
    }

    public byte func_74732_a() {
        return 8;
    }

    public NBTBase func_74737_b() {
        return new NBTTagString(func_74740_e(), data);
    }

    public boolean equals(Object other) {
        if (!super.equals(other))
            return false;
        NBTTagString o = (NBTTagString) other;
        return data.equals(o.data);
    }

    public int hashCode() {
        return super.hashCode() ^ data.hashCode();
    }

    public String toString() {
        return String.valueOf(data);
    }
}
