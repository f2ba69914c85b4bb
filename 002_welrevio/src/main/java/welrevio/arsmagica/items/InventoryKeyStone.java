package welrevio.arsmagica.items;

/**
 * The five slots of a keystone, one item each; what they hold (and in which slot) is the key.
 */
public class InventoryKeyStone extends InventoryInItem
{
	public InventoryKeyStone()
	{
		super(5, "Keystone", 1);
	}
}
