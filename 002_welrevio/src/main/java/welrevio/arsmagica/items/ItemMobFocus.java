/*
 * Gives ItemFilterFocus the IMob interface to filter by, with a standard-focus recipe and its
 * in-game name.
 */
package welrevio.arsmagica.items;

import net.minecraft.entity.monster.IMob;
import net.minecraft.item.Item;

/**
 * Filter focus that lets only monsters through.
 */
public class ItemMobFocus extends ItemFilterFocus
{
	public ItemMobFocus(int id)
	{
		super(id);
	}

	@Override
	public Class getFilterClass()
	{
		// An interface, so the filter matches any entity class that implements it.
		return IMob.class;
	}

	@Override
	public Object[] getRecipeItems()
	{
		return new Object[] {"GFG",
			'F', ArsMagicaItemsCommonProxy.standardFocus,
			'G', Item.field_77677_M};
	}

	@Override
	public String getInGameName()
	{
		return "Monster Focus";
	}
}
