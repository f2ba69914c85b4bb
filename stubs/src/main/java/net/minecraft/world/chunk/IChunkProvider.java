// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    boolean func_73149_a(int x, int z); // chunkExists

    Chunk func_73154_d(int x, int z); // provideChunk

    Chunk func_73158_c(int x, int z); // loadChunk

    void func_73153_a(IChunkProvider provider, int x, int z); // populate
}
