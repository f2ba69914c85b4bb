package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell turns its scroll into a conjured item.
 */
public interface IConjureItem
	{
	}
