// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

/** A named, typed tag value. */
public abstract class NBTBase {
    private String name;

    protected NBTBase(String name) {
        this.name = name == null ? "" : name;
    }

    public abstract byte func_74732_a(); // getId

    public abstract NBTBase func_74737_b(); // copy

    public String func_74740_e() { // getName
        return name;
    }

    public NBTBase func_74738_o(String name) { // setName
        this.name = name == null ? "" : name;
        return this;
    }
}
