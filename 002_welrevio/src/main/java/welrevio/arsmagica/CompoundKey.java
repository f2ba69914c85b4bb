package welrevio.arsmagica;

/**
 * Value key of two ints (an item id and a meta, or a grid cell's x and z) for hash maps.
 */
public class CompoundKey
{
	public int itemID;
	public int meta;

	public CompoundKey(int itemID, int meta)
	{
		this.itemID = itemID;
		this.meta = meta;
	}

	public void setMeta(int meta)
	{
		this.meta = meta;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof CompoundKey && ((CompoundKey)obj).itemID == itemID && ((CompoundKey)obj).meta == meta;
	}

	@Override
	public int hashCode()
	{
		return itemID * 31 + meta;
	}
}
