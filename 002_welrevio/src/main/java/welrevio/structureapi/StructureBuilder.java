package welrevio.structureapi;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Places a schematic chunk by chunk, so a structure spanning several chunks is finished as they
 * are generated. The first build call gives the structure's origin and places every part whose
 * chunk already exists; each later call gives a chunk's corner and places the part in that chunk.
 */
public class StructureBuilder
{
	private Schematic schematic;
	private BiomeGenBase biome;
	private boolean started;
	private int originX, originY, originZ;
	private ArrayList<ChunkCoordIntPair> pendingChunks = new ArrayList<ChunkCoordIntPair>();
	public BlockCoord protectorPos;

	public StructureBuilder(Schematic schematic, BiomeGenBase biome)
	{
		this.schematic = schematic;
		this.biome = biome;
	}

	/**
	 * Returns true once every chunk of the structure has been placed.
	 */
	public boolean build(World world, int x, int y, int z)
	{
		if (!started)
		{
			started = true;
			originX = x;
			originY = y;
			originZ = z;
			for (int cx = x >> 4; cx <= (x + schematic.getWidth() - 1) >> 4; ++cx)
				for (int cz = z >> 4; cz <= (z + schematic.getLength() - 1) >> 4; ++cz)
					pendingChunks.add(new ChunkCoordIntPair(cx, cz));
			for (ChunkCoordIntPair chunk : getChunksNeededForGen())
				if (world.func_72863_F().func_73149_a(chunk.field_77276_a, chunk.field_77275_b))
					buildChunk(world, chunk);
		}
		else
		{
			ChunkCoordIntPair chunk = new ChunkCoordIntPair(x >> 4, z >> 4);
			if (pendingChunks.contains(chunk)) buildChunk(world, chunk);
		}
		return hasCompletelyGenerated();
	}

	private void buildChunk(World world, ChunkCoordIntPair chunk)
	{
		pendingChunks.remove(chunk);
		// the part of the schematic inside this chunk, in schematic coordinates
		int minX = Math.max(0, (chunk.field_77276_a << 4) - originX), maxX = Math.min(schematic.getWidth() - 1, (chunk.field_77276_a << 4) + 15 - originX);
		int minZ = Math.max(0, (chunk.field_77275_b << 4) - originZ), maxZ = Math.min(schematic.getLength() - 1, (chunk.field_77275_b << 4) + 15 - originZ);
		BiomeBlockReplacement replacement = AMCore.structureGen == null ? null : AMCore.structureGen.blockReplacement.getMappingForBiome(biome);
		for (int sx = minX; sx <= maxX; ++sx)
			for (int sy = 0; sy < schematic.getHeight(); ++sy)
				for (int sz = minZ; sz <= maxZ; ++sz)
				{
					BlockDec block = schematic.blocks[sx][sy][sz];
					if (replacement != null) block = replacement.getMappingFor(block);
					world.func_72832_d(originX + sx, originY + sy, originZ + sz, block.blockID, Math.max(0, block.meta), 2);
				}
		for (TileEntity te : schematic.initTileEntitiesForWorldAndRange(world, minX, minZ, maxX, maxZ))
		{
			te.field_70329_l += originX;
			te.field_70330_m += originY;
			te.field_70327_n += originZ;
			world.func_72837_a(te.field_70329_l, te.field_70330_m, te.field_70327_n, te);
		}
		BlockCoord protector = schematic.getProtectorPosition();
		if (protector != null && protector.x >= minX && protector.x <= maxX && protector.z >= minZ && protector.z <= maxZ)
			protectorPos = new BlockCoord(originX + protector.x, originY + protector.y, originZ + protector.z);
	}

	public boolean needsGeneratingInChunk(int chunkX, int chunkZ)
	{
		return pendingChunks.contains(new ChunkCoordIntPair(chunkX, chunkZ));
	}

	public ChunkCoordIntPair[] getChunksNeededForGen()
	{
		return pendingChunks.toArray(new ChunkCoordIntPair[pendingChunks.size()]);
	}

	public boolean hasCompletelyGenerated()
	{
		return started && pendingChunks.isEmpty();
	}
}
