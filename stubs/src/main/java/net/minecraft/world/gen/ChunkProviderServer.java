// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.gen;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;

/**
 * Keeps the chunks asked for (no terrain generation); a chunk loaded is announced (Forge's chunk
 * load event), populating runs the mods' world generators and marks it populated.
 */
public class ChunkProviderServer implements IChunkProvider {
    private final World field_73251_h; // worldObj
    private final Map<Long, Chunk> field_73244_f = new HashMap<Long, Chunk>(); // loadedChunkHashMap

    public ChunkProviderServer(World world) {
        field_73251_h = world;
    }

    public boolean func_73149_a(int x, int z) {
        return field_73244_f.containsKey(ChunkCoordIntPair.func_77272_a(x, z));
    }

    public Chunk func_73154_d(int x, int z) {
        Chunk c = field_73244_f.get(ChunkCoordIntPair.func_77272_a(x, z));
        return c == null ? func_73158_c(x, z) : c;
    }

    public Chunk func_73158_c(int x, int z) {
        long key = ChunkCoordIntPair.func_77272_a(x, z);
        Chunk c = field_73244_f.get(key);
        if (c == null) {
            c = new Chunk(field_73251_h, x, z);
            c.field_76636_d = true;
            field_73244_f.put(key, c);
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(c));
        }
        return c;
    }

    public void func_73153_a(IChunkProvider provider, int x, int z) {
        Chunk c = func_73154_d(x, z);
        if (c.field_76646_k)
            return;
        c.field_76646_k = true;
        GameRegistry.generateWorld(x, z, field_73251_h, this, provider);
    }
}
