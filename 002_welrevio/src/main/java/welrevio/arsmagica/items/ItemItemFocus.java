/*
 * Gives ItemFilterFocus the class of dropped-item entities to filter by, with a recipe built on a
 * standard focus.
 */
package welrevio.arsmagica.items;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;

/**
 * Filter focus that lets only dropped items through.
 */
public class ItemItemFocus extends ItemFilterFocus
{
	public ItemItemFocus(int id)
	{
		super(id);
	}

	@Override
	public Class getFilterClass()
	{
		return EntityItem.class;
	}

	@Override
	public Object[] getRecipeItems()
	{
		// One row: the standard focus between two of the same item.
		return new Object[] {"IFI",
			'F', ArsMagicaItemsCommonProxy.standardFocus,
			'I', Item.field_77703_o};
	}

	@Override
	public String getInGameName()
	{
		return "Item Focus";
	}
}
