package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell is cast at the block looked at.
 */
public interface IBlockTarget
	{
	}
