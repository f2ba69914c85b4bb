package welrevio.arsmagica.items;

/**
 * The twelve slots of an essence bag.
 */
public class InventoryEssenceBag extends InventoryInItem
{
	public InventoryEssenceBag()
	{
		super(12, "Essence Bag", 64);
	}
}
