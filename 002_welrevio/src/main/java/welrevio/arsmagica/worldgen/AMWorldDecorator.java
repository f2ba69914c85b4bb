package welrevio.arsmagica.worldgen;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

/**
 * Ore and flower generator for the surface worlds (not the Nether or the End): vinteum ore veins
 * in stone, blue orchids on grass and desert novas on sand. Amounts and heights come from the
 * "worldgen" section of the main config.
 */
public class AMWorldDecorator implements IWorldGenerator
{
	private static final String CATEGORY = "worldgen";

	private int vinteumVeinsPerChunk;
	private int vinteumVeinSize;
	private int vinteumMinY;
	private int vinteumMaxY;
	private int orchidChance;
	private int novaChance;

	public AMWorldDecorator()
	{
		vinteumVeinsPerChunk = AMCore.config.get(CATEGORY, "vinteum_veins_per_chunk", 6).getInt(6);
		vinteumVeinSize = AMCore.config.get(CATEGORY, "vinteum_vein_size", 5).getInt(5);
		vinteumMinY = AMCore.config.get(CATEGORY, "vinteum_min_y", 10).getInt(10);
		vinteumMaxY = AMCore.config.get(CATEGORY, "vinteum_max_y", 45).getInt(45);
		// one in N chunks gets a patch
		orchidChance = AMCore.config.get(CATEGORY, "blue_orchid_chunk_chance", 8).getInt(8);
		novaChance = AMCore.config.get(CATEGORY, "desert_nova_chunk_chance", 8).getInt(8);
	}

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider)
	{
		int dimension = world.field_73011_w.field_76574_g;
		if (dimension == -1 || dimension == 1) return;
		int baseX = chunkX << 4, baseZ = chunkZ << 4;

		if (ArsMagicaBlocksCommonProxy.blockVinteumOre != null && vinteumMaxY > vinteumMinY)
			for (int i = 0; i < vinteumVeinsPerChunk; ++i)
				generateVein(world, random, ArsMagicaBlocksCommonProxy.blockVinteumOre.field_71990_ca, baseX + random.nextInt(16), vinteumMinY + random.nextInt(vinteumMaxY - vinteumMinY), baseZ + random.nextInt(16));

		if (ArsMagicaBlocksCommonProxy.blueOrchid != null && orchidChance > 0 && random.nextInt(orchidChance) == 0)
			generateFlowers(world, random, ArsMagicaBlocksCommonProxy.blueOrchid.field_71990_ca, Block.field_71980_u.field_71990_ca, baseX, baseZ);
		if (ArsMagicaBlocksCommonProxy.desertNova != null && novaChance > 0 && random.nextInt(novaChance) == 0)
			generateFlowers(world, random, ArsMagicaBlocksCommonProxy.desertNova.field_71990_ca, Block.field_71939_E.field_71990_ca, baseX, baseZ);
	}

	/**
	 * A short random walk that turns stone into ore.
	 */
	private void generateVein(World world, Random random, int oreID, int x, int y, int z)
	{
		for (int i = 0; i < vinteumVeinSize; ++i)
		{
			if (world.func_72798_a(x, y, z) == Block.field_71981_t.field_71990_ca)
				world.func_94575_c(x, y, z, oreID);
			switch (random.nextInt(6))
			{
			case 0: x++; break;
			case 1: x--; break;
			case 2: y++; break;
			case 3: y--; break;
			case 4: z++; break;
			default: z--; break;
			}
		}
	}

	/**
	 * Up to eight flowers in the chunk, each on the topmost block if that is the given ground.
	 */
	private void generateFlowers(World world, Random random, int flowerID, int groundID, int baseX, int baseZ)
	{
		for (int i = 0; i < 8; ++i)
		{
			int x = baseX + random.nextInt(16), z = baseZ + random.nextInt(16);
			int y = world.field_73011_w.getActualHeight() - 1;
			while (y > 0 && world.func_72798_a(x, y, z) == 0) y--;
			if (y > 0 && world.func_72798_a(x, y, z) == groundID)
				world.func_94575_c(x, y + 1, z, flowerID);
		}
	}
}
