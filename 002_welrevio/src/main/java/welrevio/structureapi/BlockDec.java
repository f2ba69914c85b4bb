/*
 * A block id plus a meta, where meta -1 acts as a wildcard: equals ignores meta if either side is
 * -1, and hashCode uses the id alone so such pairs still meet in a HashMap.
 */
package welrevio.structureapi;

public class BlockDec 
{
	public int blockID;
	public int meta;
	
	public BlockDec(int id)
	{
		blockID = id;
		meta = -1;
	}
	
	public BlockDec(int id, int _meta)
	{
		blockID = id;
		meta = _meta;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof BlockDec)
		{
			return blockID == ((BlockDec)obj).blockID &&
					(meta == -1 || ((BlockDec)obj).meta == -1 || meta == ((BlockDec)obj).meta);
		}
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return blockID;
	}
}
