package welrevio.arsmagica.items;

import welrevio.arsmagica.ISpellFocus;

import net.minecraft.item.Item;

/**
 * Spell focus of level 2, made from a standard focus (crafting it needs augmented casting, see AMCraftingHandler).
 */
public class ItemFocusGreater extends ItemFocus implements ISpellFocus
{
	public ItemFocusGreater(int id)
	{
		super(id);
	}

	@Override
	public int getFocusLevel()
	{
		return 2;
	}

	@Override
	public Object[] getRecipeItems()
	{
		return new Object[] {"DFD",
			'F', ArsMagicaItemsCommonProxy.standardFocus,
			'D', Item.field_77702_n};
	}

	@Override
	public String getInGameName()
	{
		return "Greater Focus";
	}
}
