package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell places a rune block.
 */
public interface ICreateRune
	{
	}
