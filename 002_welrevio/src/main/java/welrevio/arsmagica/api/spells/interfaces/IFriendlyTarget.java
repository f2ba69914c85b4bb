package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell is meant for allies, so casters may aim it at friends.
 */
public interface IFriendlyTarget
	{
	}
