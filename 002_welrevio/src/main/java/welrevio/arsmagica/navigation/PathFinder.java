package welrevio.arsmagica.navigation;

import java.util.HashMap;
import java.util.PriorityQueue;

import net.minecraft.world.World;

/**
 * A* search through air blocks (the goal block itself may be solid), moving one block along any
 * axis. Gives up after maxSearchNodes crumbs.
 */
public class PathFinder
{
	public static final int maxSearchNodes = 4000;
	private static final int[][] moves = { { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } };

	/**
	 * Returns the first crumb of the path (at start), or null when no path was found.
	 */
	public static BreadCrumb FindPath(World world, Point3D start, Point3D end)
	{
		return FindPathReversed(world, end, start);
	}

	// Searching from the goal back to the start leaves each crumb's next pointing toward the goal.
	private static BreadCrumb FindPathReversed(World world, Point3D start, Point3D end)
	{
		HashMap<Point3D, BreadCrumb> crumbs = new HashMap<Point3D, BreadCrumb>();
		PriorityQueue<BreadCrumb> open = new PriorityQueue<BreadCrumb>(64, (a, b) -> a.pathCost - b.pathCost);
		BreadCrumb first = new BreadCrumb(start);
		first.pathCost = start.distanceSqTo(end);
		first.onOpenList = true;
		crumbs.put(start, first);
		open.add(first);
		while (!open.isEmpty() && crumbs.size() < maxSearchNodes)
		{
			BreadCrumb current = open.poll();
			current.onOpenList = false;
			current.onClosedList = true;
			for (int[] move : moves)
			{
				Point3D p = new Point3D(current.position.x + move[0], current.position.y + move[1], current.position.z + move[2]);
				boolean isEnd = p.equals(end);
				if (!isEnd && world.func_72798_a(p.x, p.y, p.z) != 0) continue;
				BreadCrumb node = crumbs.get(p);
				if (node == null)
				{
					node = new BreadCrumb(p);
					node.cost = Integer.MAX_VALUE;
					crumbs.put(p, node);
				}
				else if (node.onClosedList || node.cost <= current.cost + 1) continue;
				node.cost = current.cost + 1;
				node.pathCost = node.cost + (int)Math.sqrt(p.distanceSqTo(end));
				node.next = current;
				if (isEnd) return node;
				if (node.onOpenList) open.remove(node);
				node.onOpenList = true;
				open.add(node);
			}
		}
		return null;
	}
}
