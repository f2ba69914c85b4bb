package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell speeds its target up.
 */
public interface IHastingEffect
	{
	}
