/*
 * Reports how much a spell heals at a given casting mode.
 */
package welrevio.arsmagica.api.spells.interfaces;

public interface IHealingSpell
	{
		public int GetHealing(int castingMode);
	}
