// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.network.packet;

public abstract class Packet {
    public abstract int func_73284_a(); // getPacketSize
}
