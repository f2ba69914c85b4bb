package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell cannot be part of a custom spell.
 */
public interface ICustomSpellDisabled
	{
	}
