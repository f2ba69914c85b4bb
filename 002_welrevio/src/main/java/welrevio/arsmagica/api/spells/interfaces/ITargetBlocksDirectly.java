package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell applies straight to a block looked at instead of launching a projectile.
 */
public interface ITargetBlocksDirectly
	{
	}
