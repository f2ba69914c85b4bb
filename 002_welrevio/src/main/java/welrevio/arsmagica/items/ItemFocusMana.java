package welrevio.arsmagica.items;

/**
 * Focus that the mana-handling machines accept beside the charge focus.
 */
public class ItemFocusMana extends ItemFocus
{
	public ItemFocusMana(int id)
	{
		super(id);
	}

	@Override
	public Object[] getRecipeItems()
	{
		return new Object[] {"VFV",
			'F', ArsMagicaItemsCommonProxy.standardFocus,
			'V', ArsMagicaItemsCommonProxy.purifiedVinteumDust};
	}

	@Override
	public String getInGameName()
	{
		return "Mana Focus";
	}
}
