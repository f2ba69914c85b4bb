// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.network;

/** The connection a packet came through; in this one process there is no socket behind it. */
public interface INetworkManager {
}
