package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the scroll cannot be put into a spell book.
 */
public interface ISpellBookDisabled
	{
	}
