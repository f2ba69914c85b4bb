package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell can be cast without looking at a block.
 */
public interface ICastAtAir
	{
	}
