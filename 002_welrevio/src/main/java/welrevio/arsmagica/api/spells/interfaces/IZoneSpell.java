package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell creates a zone that acts for a while.
 */
public interface IZoneSpell
	{
	}
