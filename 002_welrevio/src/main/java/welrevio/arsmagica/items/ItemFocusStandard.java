/*
 * Gives the level-1 spell focus its recipe and in-game name; it sits between the lesser (0) and
 * greater (2) foci.
 */
package welrevio.arsmagica.items;

import welrevio.arsmagica.ISpellFocus;

import net.minecraft.item.Item;

/**
 * Spell focus of level 1, made from a lesser focus.
 */
public class ItemFocusStandard extends ItemFocus implements ISpellFocus
{
	public ItemFocusStandard(int id)
	{
		super(id);
	}

	@Override
	public int getFocusLevel()
	{
		return 1;
	}

	@Override
	public Object[] getRecipeItems()
	{
		// One row: a lesser focus between two of the same item.
		return new Object[] {"GFG",
			'F', ArsMagicaItemsCommonProxy.lesserFocus,
			'G', Item.field_77717_p};
	}

	@Override
	public String getInGameName()
	{
		return "Standard Focus";
	}
}
