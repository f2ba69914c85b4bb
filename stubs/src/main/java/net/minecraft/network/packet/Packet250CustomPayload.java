// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.network.packet;

/** Data on a named channel. */
public class Packet250CustomPayload extends Packet {
    public String field_73630_a; // channel
    public int field_73628_b; // length
    public byte[] field_73629_c; // data

    public int func_73284_a() {
        return 2 + field_73630_a.length() * 2 + 2 + field_73628_b;
    }
}
