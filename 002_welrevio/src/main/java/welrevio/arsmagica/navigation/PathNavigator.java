package welrevio.arsmagica.navigation;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * Waypoint steering for flying creatures: a waypoint and the path of crumbs to it. When no path
 * through the air is found the creature flies straight at the waypoint. tryMoveFlying sets the
 * motion toward the next crumb at the entity's move speed (field_70697_bw).
 */
public class PathNavigator
{
	private EntityLiving entity;
	private Point3D waypoint;
	private BreadCrumb path;

	public PathNavigator(EntityLiving entity)
	{
		this.entity = entity;
	}

	public boolean HasPath()
	{
		return path != null;
	}

	public boolean HasWaypoint()
	{
		return waypoint != null;
	}

	public void GenerateWaypointToEntity(Entity target, World world)
	{
		GenerateWaypointToEntity(target, world, entity);
	}

	public void GenerateWaypointToEntity(Entity target, World world, EntityLiving self)
	{
		SetWaypoint(world, MathHelper.func_76128_c(target.field_70165_t), MathHelper.func_76128_c(target.field_70163_u + target.field_70131_O / 2), MathHelper.func_76128_c(target.field_70161_v), self);
	}

	public void GenerateNewRandomWaypoint(World world)
	{
		int y = MathHelper.func_76128_c(entity.field_70163_u);
		GenerateNewRandomWaypoint(world, y - 4, y + 4);
	}

	/**
	 * A random air block up to 16 blocks away horizontally, between minY and maxY.
	 */
	public void GenerateNewRandomWaypoint(World world, int minY, int maxY)
	{
		for (int tries = 0; tries < 10; ++tries)
		{
			int x = MathHelper.func_76128_c(entity.field_70165_t) + world.field_73012_v.nextInt(33) - 16;
			int z = MathHelper.func_76128_c(entity.field_70161_v) + world.field_73012_v.nextInt(33) - 16;
			int y = minY + (maxY > minY ? world.field_73012_v.nextInt(maxY - minY + 1) : 0);
			if (world.func_72798_a(x, y, z) == 0)
			{
				SetWaypoint(world, x, y, z, entity);
				return;
			}
		}
	}

	public void SetWaypoint(World world, int x, int y, int z, EntityLiving self)
	{
		waypoint = new Point3D(x, y, z);
		Point3D start = new Point3D(MathHelper.func_76128_c(self.field_70165_t), MathHelper.func_76128_c(self.field_70163_u), MathHelper.func_76128_c(self.field_70161_v));
		path = PathFinder.FindPath(world, start, waypoint);
		if (path == null) path = new BreadCrumb(waypoint);
	}

	public void tryMoveFlying(World world, EntityLiving self)
	{
		// crumbs within reach count as walked
		while (path != null && distanceSq(self, path.position) < 1.0)
		{
			path.unshift();
			path = path.next;
		}
		if (path == null)
		{
			waypoint = null;
			return;
		}
		double dx = path.position.x + 0.5 - self.field_70165_t;
		double dy = path.position.y + 0.5 - self.field_70163_u;
		double dz = path.position.z + 0.5 - self.field_70161_v;
		double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
		double speed = self.field_70697_bw;
		self.field_70159_w = dx / dist * speed;
		self.field_70181_x = dy / dist * speed;
		self.field_70179_y = dz / dist * speed;
		self.field_70177_z = (float)(Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
	}

	private double distanceSq(EntityLiving self, Point3D p)
	{
		double dx = p.x + 0.5 - self.field_70165_t, dy = p.y + 0.5 - self.field_70163_u, dz = p.z + 0.5 - self.field_70161_v;
		return dx * dx + dy * dy + dz * dz;
	}
}
