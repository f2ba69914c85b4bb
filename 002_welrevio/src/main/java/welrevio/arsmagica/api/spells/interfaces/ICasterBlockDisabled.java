package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the caster block cannot cast this spell.
 */
public interface ICasterBlockDisabled
	{
	}
