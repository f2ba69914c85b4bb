package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell can target its caster.
 */
public interface ISelfCast
	{
	}
