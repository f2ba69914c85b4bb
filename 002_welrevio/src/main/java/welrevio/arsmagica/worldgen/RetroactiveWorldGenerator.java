package welrevio.arsmagica.worldgen;

import welrevio.arsmagica.AMCore;

import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.world.ChunkEvent;

public class RetroactiveWorldGenerator {

	@ForgeSubscribe
	public void onChunkLoad(ChunkEvent.Load loadEvent) {
		World world = loadEvent.world;
		Chunk chunk = loadEvent.getChunk();
		// ensure that it's not queued to gain structures
		if (AMCore.structureGen.continueGeneration(loadEvent.world.field_73012_v, chunk.field_76635_g, chunk.field_76647_h, world, world.func_72863_F(), world.func_72863_F()))
			return;
		ChunkCoordIntPair pair = new ChunkCoordIntPair(chunk.field_76635_g, chunk.field_76647_h);
		// Chunks that are not marked for retro generation are left unchanged.
		if (!AMCore.structureGen.shouldChunkRetroGen(pair))
			return;
		// generate the chunk slightly retroactively....
		world.func_72807_a(chunk.field_76635_g, chunk.field_76647_h);
		// Ore and structure generation run only when chunk.field_76646_k is set after the call
		// above.
		if (chunk.field_76646_k) {
			// inject our own version of the world gen code, to add our retroactive generation to the parts of the chunk we want (e.g. Structures)
			AMCore.oreGen.generate(loadEvent.world.field_73012_v, chunk.field_76635_g, chunk.field_76647_h, world, world.func_72863_F(), world.func_72863_F());
			AMCore.structureGen.generate(world.field_73012_v, chunk.field_76635_g, chunk.field_76647_h, world, world.func_72863_F(), world.func_72863_F());
			// Marked only after generation has run, so a chunk that is skipped here is checked
			// again on its next load.
			AMCore.structureGen.setChunkRetroGenned(pair);
		}
	}

}
