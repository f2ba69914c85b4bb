/*
 * Major registry entry. On the server, each player in a 3-block box whose affinity is not NONE has
 * it reset to NONE and synced. The old affinity's text becomes that player's map value, which
 * getDescription prints.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.Map;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Major ill effect: players within 3 blocks lose their affinity.
 */
public class IllEffectStripAffinity extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MAJOR;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		if (world.field_72995_K) return toReturn;
		for (EntityPlayer player : IllEffectsManager.playersNear(world, i, j, k, 3)) {
			AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
			// Players already at NONE are skipped, so they are left out of the map and of the
			// event.
			if (props.getAffinity() == ArsMagicaSpellAffinity.NONE) continue;
			// The old name must be read before setAffinity clears it, or every message would name
			// NONE.
			toReturn.put(player, props.getAffinity().toString());
			props.setAffinity(ArsMagicaSpellAffinity.NONE);
			props.forceSync();
		}
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return String.format("%s was stripped of their %s affinity.", player.field_71092_bJ, meta);
	}
}
