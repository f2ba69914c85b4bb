/*
 * A mutable integer x, y, z triple, built from raw values or copied from a tile entity's fields,
 * with in-place addition and squared distance.
 */
package welrevio.structureapi;

import net.minecraft.tileentity.TileEntity;

public class BlockCoord 
{
	public int x;
	public int y;
	public int z;
	
	public BlockCoord(int _x, int _y, int _z)
	{
		x = _x;
		y = _y;
		z = _z;
	}
	
	public BlockCoord(TileEntity te)
	{
		x = te.field_70329_l;
		y = te.field_70330_m;
		z = te.field_70327_n;
	}
	
	public void add(BlockCoord bc)
	{
		x += bc.x;
		y += bc.y;
		z += bc.z;
	}
	
	public boolean isZero()
	{
		return x == 0 && y == 0 && z == 0;
	}
	
	/**
	 * Works in int arithmetic, so a single axis difference above 46340 already overflows its
	 * square.
	 */
	public int distanceSqTo(BlockCoord bc)
	{
		int dX = x - bc.x;
		int dY = y - bc.y;
		int dZ = z - bc.z;
		return dX * dX + dY * dY + dZ * dZ;
	}
}
