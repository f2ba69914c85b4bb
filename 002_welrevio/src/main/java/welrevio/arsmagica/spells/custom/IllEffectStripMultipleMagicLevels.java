package welrevio.arsmagica.spells.custom;

import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;

import net.minecraft.world.World;

/**
 * Severe ill effect: like IllEffectStripMagicLevel, but two to five levels are lost.
 */
public class IllEffectStripMultipleMagicLevels extends IllEffectStripMagicLevel {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.SEVERE;
	}

	@Override
	protected int levelsToStrip(World world) {
		return 2 + world.field_73012_v.nextInt(4);
	}
}
