/*
 * Gives the level-0 spell focus, the lowest of the levels shown here, its recipe and in-game name.
 */
package welrevio.arsmagica.items;

import welrevio.arsmagica.ISpellFocus;

import net.minecraft.block.Block;

/**
 * The first spell focus (level 0): glass around vinteum dust.
 */
public class ItemFocusLesser extends ItemFocus implements ISpellFocus
{
	public ItemFocusLesser(int id)
	{
		super(id);
	}

	@Override
	public int getFocusLevel()
	{
		return 0;
	}

	@Override
	public Object[] getRecipeItems()
	{
		// Three rows form a plus: four of one block around a single vinteum dust, with the corners
		// left empty.
		return new Object[] {" G ", "GVG", " G ",
			'G', Block.field_71946_M,
			'V', ArsMagicaItemsCommonProxy.vinteumDust};
	}

	@Override
	public String getInGameName()
	{
		return "Lesser Focus";
	}
}
