package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: the spell reaches beyond the caster; a release casts it only at full power.
 */
public interface IRangedSpell
	{
	}
