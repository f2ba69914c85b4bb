package welrevio.arsmagica.items;

/**
 * A rune; each coloured rune has its own bit so a set of runes fits in one int (blank is 0).
 */
public class ItemRune extends ArsMagicaItem
{
	private int colorBit;

	public ItemRune(int id, int colorBit)
	{
		super(id);
		this.colorBit = colorBit;
	}
}
