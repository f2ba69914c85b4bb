/*
 * Maps biomes to BiomeBlockReplacement tables and builds two default tables when constructed.
 * Callers get a biome's table from getMappingForBiome and then call getMappingFor on it for each
 * block. A null table means the biome has no substitutions. The first default table is a single
 * instance registered under four biomes, so a change made through any of those keys shows under
 * all four.
 */
package welrevio.structureapi;

import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.world.biome.BiomeGenBase;

public class BiomeBlockReplacementManager 
{
	/**
	 * Keyed by BiomeGenBase; a later addMappingForBiome for the same biome replaces the earlier
	 * table.
	 */
	private HashMap mappings = new HashMap();
	
	public BiomeBlockReplacementManager()
	{
		addDefaultMappings();
	}
	
	/**
	 * Returns null rather than an empty table for an unregistered biome, so callers must check
	 * before calling getMappingFor.
	 */
	public BiomeBlockReplacement getMappingForBiome(BiomeGenBase biome)
	{
		if (mappings.containsKey(biome))
		{
			return (BiomeBlockReplacement) mappings.get(biome);
		}
		else
		{
			return null;
		}
	}
	
	public void addMappingForBiome(BiomeGenBase biome, BiomeBlockReplacement replacement)
	{
		mappings.put(biome, replacement);
	}
	
	/**
	 * Source keys built with one argument carry meta -1 and match that block id at any meta. Keys
	 * with an explicit meta match only that meta, and other metas of that id fall through
	 * unchanged. No id in either table has both a wildcard key and explicit-meta keys.
	 */
	private void addDefaultMappings()
	{
		BiomeBlockReplacement replacement = new BiomeBlockReplacement(BiomeGenBase.field_76769_d);
		replacement.addMapping(new BlockDec(Block.field_71978_w.field_71990_ca), new BlockDec(Block.field_71957_Q.field_71990_ca, 0));
		replacement.addMapping(new BlockDec(Block.field_72087_ao.field_71990_ca), new BlockDec(Block.field_71957_Q.field_71990_ca, 0));
		replacement.addMapping(new BlockDec(Block.field_71981_t.field_71990_ca), new BlockDec(Block.field_71957_Q.field_71990_ca, 0));
		// Metas 0, 1, 2 and 5 all become meta 2 of the destination block, and meta 3 becomes meta
		// 1; a source at meta 4, for example, has no key and keeps its own block.
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 0), new BlockDec(Block.field_71957_Q.field_71990_ca, 2));
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 1), new BlockDec(Block.field_71957_Q.field_71990_ca, 2));
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 2), new BlockDec(Block.field_71957_Q.field_71990_ca, 2));
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 5), new BlockDec(Block.field_71957_Q.field_71990_ca, 2));
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 3), new BlockDec(Block.field_71957_Q.field_71990_ca, 1));
		// One-argument destinations also carry meta -1, so the meta that is placed for them is
		// left to the caller.
		replacement.addMapping(new BlockDec(Block.field_71995_bx.field_71990_ca), new BlockDec(Block.field_72088_bQ.field_71990_ca));
		replacement.addMapping(new BlockDec(Block.field_72057_aH.field_71990_ca), new BlockDec(Block.field_72088_bQ.field_71990_ca));
		replacement.addMapping(new BlockDec(Block.field_71979_v.field_71990_ca), new BlockDec(Block.field_71957_Q.field_71990_ca));
		replacement.addMapping(new BlockDec(Block.field_71980_u.field_71990_ca), new BlockDec(Block.field_71957_Q.field_71990_ca));
		replacement.addMapping(new BlockDec(Block.field_71940_F.field_71990_ca), new BlockDec(Block.field_71939_E.field_71990_ca));
		replacement.addMapping(new BlockDec(Block.field_71962_X.field_71990_ca), new BlockDec(Block.field_71961_Y.field_71990_ca));
		// For example, a source with id field_72079_ak and meta 11 hashes by id, equals the meta
		// 11 key below and comes back as meta 9 of the same block; metas 0, 3 and 5 go to meta 1.
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 0), new BlockDec(Block.field_72079_ak.field_71990_ca, 1));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 3), new BlockDec(Block.field_72079_ak.field_71990_ca, 1));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 5), new BlockDec(Block.field_72079_ak.field_71990_ca, 1));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 8), new BlockDec(Block.field_72079_ak.field_71990_ca, 9));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 11), new BlockDec(Block.field_72079_ak.field_71990_ca, 9));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 13), new BlockDec(Block.field_72079_ak.field_71990_ca, 9));
		replacement.addMapping(new BlockDec(Block.field_72085_aj.field_71990_ca, 0), new BlockDec(Block.field_72085_aj.field_71990_ca, 1));
		replacement.addMapping(new BlockDec(Block.field_72085_aj.field_71990_ca, 5), new BlockDec(Block.field_72085_aj.field_71990_ca, 1));
		
		// The table's own biome stays field_76769_d, so getBiome reports that biome even for the
		// three other biomes it is filed under.
		addMappingForBiome(BiomeGenBase.field_76769_d, replacement);
		addMappingForBiome(BiomeGenBase.field_76786_s, replacement);
		addMappingForBiome(BiomeGenBase.field_76787_r, replacement);
		addMappingForBiome(BiomeGenBase.field_76771_b, replacement);
		
		// The second table is registered only for field_76778_j and sends the same kinds of source
		// blocks to different targets.
		replacement = new BiomeBlockReplacement(BiomeGenBase.field_76778_j);
		replacement.addMapping(new BlockDec(Block.field_71978_w.field_71990_ca), new BlockDec(Block.field_72033_bA.field_71990_ca, 0));
		replacement.addMapping(new BlockDec(Block.field_72087_ao.field_71990_ca), new BlockDec(Block.field_72033_bA.field_71990_ca, 0));
		replacement.addMapping(new BlockDec(Block.field_71981_t.field_71990_ca), new BlockDec(Block.field_72033_bA.field_71990_ca, 0));
		// Every meta listed here, including 3, goes to meta 0, unlike the first table, where meta
		// 3 had its own target.
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 0), new BlockDec(Block.field_72033_bA.field_71990_ca, 0));
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 1), new BlockDec(Block.field_72033_bA.field_71990_ca, 0));
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 2), new BlockDec(Block.field_72033_bA.field_71990_ca, 0));
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 5), new BlockDec(Block.field_72033_bA.field_71990_ca, 0));
		replacement.addMapping(new BlockDec(Block.field_72007_bm.field_71990_ca, 3), new BlockDec(Block.field_72033_bA.field_71990_ca, 0));
		replacement.addMapping(new BlockDec(Block.field_71995_bx.field_71990_ca), new BlockDec(Block.field_72100_bC.field_71990_ca));
		replacement.addMapping(new BlockDec(Block.field_72057_aH.field_71990_ca), new BlockDec(Block.field_72100_bC.field_71990_ca));
		replacement.addMapping(new BlockDec(Block.field_71979_v.field_71990_ca), new BlockDec(Block.field_72012_bb.field_71990_ca));
		replacement.addMapping(new BlockDec(Block.field_71980_u.field_71990_ca), new BlockDec(Block.field_72012_bb.field_71990_ca));
		// Unlike the first table, this one has no entry for field_71940_F, so that block is left
		// as it is in this biome.
		replacement.addMapping(new BlockDec(Block.field_71962_X.field_71990_ca), new BlockDec(0));
		// Metas 0, 3 and 5 become 6 and metas 8, 11 and 13 become 14, in place of the first
		// table's targets 1 and 9.
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 0), new BlockDec(Block.field_72079_ak.field_71990_ca, 6));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 3), new BlockDec(Block.field_72079_ak.field_71990_ca, 6));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 5), new BlockDec(Block.field_72079_ak.field_71990_ca, 6));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 8), new BlockDec(Block.field_72079_ak.field_71990_ca, 14));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 11), new BlockDec(Block.field_72079_ak.field_71990_ca, 14));
		replacement.addMapping(new BlockDec(Block.field_72079_ak.field_71990_ca, 13), new BlockDec(Block.field_72079_ak.field_71990_ca, 14));
		replacement.addMapping(new BlockDec(Block.field_72085_aj.field_71990_ca, 0), new BlockDec(Block.field_72085_aj.field_71990_ca, 6));
		replacement.addMapping(new BlockDec(Block.field_72085_aj.field_71990_ca, 5), new BlockDec(Block.field_72085_aj.field_71990_ca, 6));

		addMappingForBiome(BiomeGenBase.field_76778_j, replacement);
	}
}
