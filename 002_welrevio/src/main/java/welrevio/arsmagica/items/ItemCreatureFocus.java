/*
 * Gives ItemFilterFocus the animal class to filter by, along with a recipe built on a standard
 * focus and its in-game name.
 */
package welrevio.arsmagica.items;

import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.item.Item;

/**
 * Filter focus that lets only animals through.
 */
public class ItemCreatureFocus extends ItemFilterFocus
{
	public ItemCreatureFocus(int id)
	{
		super(id);
	}

	@Override
	public Class getFilterClass()
	{
		return EntityAnimal.class;
	}

	@Override
	public Object[] getRecipeItems()
	{
		// One row: the standard focus between two of the same item.
		return new Object[] {"LFL",
			'F', ArsMagicaItemsCommonProxy.standardFocus,
			'L', Item.field_77770_aF};
	}

	@Override
	public String getInGameName()
	{
		return "Creature Focus";
	}
}
