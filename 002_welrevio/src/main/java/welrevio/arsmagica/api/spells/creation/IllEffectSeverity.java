package welrevio.arsmagica.api.spells.creation;

/**
 * Ill effect severities from mildest to worst. Callers index values() with a computed level
 * (a dark nexus up to 3, a crystal with ceil(instability / 30)), so the order is fixed.
 */
public enum IllEffectSeverity
	{
		MINOR,
		MODERATE,
		MAJOR,
		SEVERE,
		FATAL
	}
