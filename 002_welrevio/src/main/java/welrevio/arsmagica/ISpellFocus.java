package welrevio.arsmagica;

/**
 * This class is used to mark anything that should logically "provide focus" to a player when a spell is cast.
 * 
 * The exact value of the focus is defined via this class itself.
 *
 */
public interface ISpellFocus
	{
		/**
		 * The focus value this object provides when a spell is cast.
		 */
		int getFocusLevel();
	}
