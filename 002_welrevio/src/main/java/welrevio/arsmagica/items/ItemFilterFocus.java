/*
 * Abstract focus whose subclasses report the class they filter by.
 */
package welrevio.arsmagica.items;

public abstract class ItemFilterFocus extends ItemFocus
{
	protected ItemFilterFocus(int par1) 
	{
		super(par1);
	}

	public abstract Class getFilterClass();
}
