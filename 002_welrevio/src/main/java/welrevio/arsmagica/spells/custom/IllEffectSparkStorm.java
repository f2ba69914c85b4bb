package welrevio.arsmagica.spells.custom;

import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;

/**
 * Moderate dark nexus effect: a spark (see IllEffectSpark) to every player within 6 blocks.
 */
public class IllEffectSparkStorm extends IllEffectSpark {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MODERATE;
	}

	@Override
	protected int maxTargets() {
		return Integer.MAX_VALUE;
	}
}
