// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.stats;

public class StatBase {
    public final int field_75975_e; // statId
    public final String field_75978_a; // statName

    public StatBase(int id, String name) {
        field_75975_e = id;
        field_75978_a = name;
    }

    public String toString() {
        return field_75978_a;
    }
}
