package welrevio.arsmagica.api.spells.interfaces;

/**
 * Marker: no recipe scrolls are generated for this spell.
 */
public interface INoRecipeGen
	{
	}
