package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell slows its target down.
 */
public interface ISlowingEffect
	{
	}
