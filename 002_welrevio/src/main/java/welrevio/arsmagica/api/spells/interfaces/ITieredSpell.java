package welrevio.arsmagica.api.spells.interfaces;

import welrevio.arsmagica.api.spells.SpellScrollBase;

/**
 * A stronger form of another spell, which must be known first.
 */
public interface ITieredSpell
	{
		public SpellScrollBase getBaseTierSpell();
	}
