/*
 * Major registry entry. On the server, each player in a 3-block box loses up to levelsToStrip
 * levels but never drops below level 1. The number of levels actually lost becomes that player's
 * map value, which getDescription prints. IllEffectStripMultipleMagicLevels overrides only
 * levelsToStrip.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.Map;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Major ill effect: players within 3 blocks lose one magic level (their mana is capped to the new
 * maximum).
 */
public class IllEffectStripMagicLevel extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MAJOR;
	}

	/**
	 * Called once per player, so a subclass that rolls a random number here rolls separately for
	 * each player.
	 */
	protected int levelsToStrip(World world) {
		return 1;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		if (world.field_72995_K) return toReturn;
		for (EntityPlayer player : IllEffectsManager.playersNear(world, i, j, k, 3)) {
			AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
			// magic is never taken away completely
			int lost = Math.min(levelsToStrip(world), props.getMagicLevel() - 1);
			// For example, a player at level 3 with 5 levels to strip gets min(5, 2) = 2 and ends
			// at level 1. A player already at level 1 gets 0 and is skipped without being named.
			if (lost <= 0) continue;
			props.setMagicLevel(props.getMagicLevel() - lost);
			props.forceSync();
			toReturn.put(player, lost);
		}
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return String.format("%s lost %s magic level(s).", player.field_71092_bJ, meta);
	}
}
