/*
 * Runs as one entry of the IllEffectsManager registry. ApplyIllEffect sets the mana of every
 * player in a 3-block box to zero and calls forceSync for each of them. It returns a map keyed by
 * those players, and getDescription turns each key into a line of text.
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
 * Minor ill effect: players within 3 blocks lose all their mana.
 */
public class IllEffectDrainMana extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MINOR;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		// On the client side nothing is changed and the empty map comes back, so the drain only
		// happens where the world is not the client.
		if (world.field_72995_K) return toReturn;
		for (EntityPlayer player : IllEffectsManager.playersNear(world, i, j, k, 3)) {
			AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
			props.setCurrentMana(0);
			// forceSync is called after the change, so the zeroed value is the one that gets
			// synced.
			props.forceSync();
			// The value is null because the message needs nothing but the player.
			toReturn.put(player, null);
		}
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return String.format("%s's mana was drained away.", player.field_71092_bJ);
	}
}
