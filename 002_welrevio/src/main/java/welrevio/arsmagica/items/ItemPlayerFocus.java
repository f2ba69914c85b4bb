/*
 * Gives ItemFilterFocus the player class to filter by, with a recipe built on a standard focus and
 * its in-game name.
 */
package welrevio.arsmagica.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;

/**
 * Filter focus that lets only players through.
 */
public class ItemPlayerFocus extends ItemFilterFocus
{
	public ItemPlayerFocus(int id)
	{
		super(id);
	}

	@Override
	public Class getFilterClass()
	{
		return EntityPlayer.class;
	}

	@Override
	public Object[] getRecipeItems()
	{
		// One row: the standard focus between two of the same item.
		return new Object[] {"EFE",
			'F', ArsMagicaItemsCommonProxy.standardFocus,
			'E', Item.field_77817_bH};
	}

	@Override
	public String getInGameName()
	{
		return "Player Focus";
	}
}
