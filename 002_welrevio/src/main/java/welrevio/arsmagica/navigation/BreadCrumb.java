package welrevio.arsmagica.navigation;

/**
 * One step of a path found by PathFinder; next is the following step (null at the end). The cost
 * fields and list flags are only used while searching.
 */
public class BreadCrumb
{
	public Point3D position;
	public BreadCrumb next;
	public int cost;
	public int pathCost;
	public boolean onOpenList;
	public boolean onClosedList;

	public BreadCrumb(Point3D position)
	{
		this.position = position;
	}

	/**
	 * Takes this crumb off the search lists once it is walked.
	 */
	public void unshift()
	{
		onOpenList = false;
		onClosedList = false;
	}
}
