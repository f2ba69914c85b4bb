// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;

/** Ends a compound in the binary form. */
public class NBTTagEnd extends NBTBase {
    public NBTTagEnd() {
        super(null);
    }

    void func_74734_a(DataOutput out) {
    }

    void func_74735_a(DataInput in) {
    }

    public byte func_74732_a() {
        return 0;
    }

    public NBTBase func_74737_b() {
        return new NBTTagEnd();
    }
}
