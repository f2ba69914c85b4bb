/*
 * Holds one biome's block substitutions keyed by BlockDec, so lookups follow BlockDec's
 * wildcard-meta equality; the table itself is compared and hashed by its biome alone.
 */
package welrevio.structureapi;

import java.util.HashMap;

import net.minecraft.world.biome.BiomeGenBase;

public class BiomeBlockReplacement 
{
	private BiomeGenBase biome;
	private HashMap mappings = new HashMap();
	
	public BiomeBlockReplacement(BiomeGenBase thisBiome)
	{
		biome = thisBiome;
	}
	
	public BiomeGenBase getBiome()
	{
		return biome;
	}
	
	public void addMapping(BlockDec source, BlockDec dest)
	{
		mappings.put(source, dest);
	}
	
	/**
	 * Falls back to returning the source object itself, so unmapped blocks pass through unchanged.
	 */
	public BlockDec getMappingFor(BlockDec source)
	{
		if (mappings.containsKey(source))
		{
			return (BlockDec) mappings.get(source);
		}
		else 
		{
			return source;
		}
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof BiomeBlockReplacement)
		{
			return ((BiomeBlockReplacement)obj).biome == biome;
		}
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return biome.hashCode();
	}
}
