/*
 * Integer block coordinates for waypoints and path crumbs; equality and the hash use all three
 * fields.
 */
package welrevio.arsmagica.navigation;

/**
 * A block position with value equality.
 */
public class Point3D
{
	public int x;
	public int y;
	public int z;

	public Point3D(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public boolean isZero()
	{
		return x == 0 && y == 0 && z == 0;
	}

	public int distanceSqTo(Point3D other)
	{
		int dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Point3D && ((Point3D)obj).x == x && ((Point3D)obj).y == y && ((Point3D)obj).z == z;
	}

	@Override
	public int hashCode()
	{
		// For (1, 2, 3) this gives (31 + 2) * 31 + 3 = 1026; large values just wrap.
		return (x * 31 + y) * 31 + z;
	}
}
