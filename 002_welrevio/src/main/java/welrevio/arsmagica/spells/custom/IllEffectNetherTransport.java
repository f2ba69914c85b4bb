/*
 * Fatal registry entry. On the server, each player in a 3-block box is recorded in the result and
 * then moved across dimensions by the proxy's transfer utility. getDescription reports each
 * recorded player as torn from this world.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.Map;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Fatal ill effect: players within 3 blocks are sent to the Nether (or out of it to the
 * overworld).
 */
public class IllEffectNetherTransport extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.FATAL;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		if (world.field_72995_K) return toReturn;
		for (EntityPlayer player : IllEffectsManager.playersNear(world, i, j, k, 3)) {
			// The player is recorded before the transfer, so the map still holds them after they
			// leave this world.
			toReturn.put(player, null);
			// Dimension -1 maps to 0 and any other id maps to -1. A player in the Nether goes to
			// dimension 0, while one in dimension 0 or dimension 1 goes to the Nether.
			AMCore.proxy.utils.doDimensionTransfer(player, player.field_71093_bK == -1 ? 0 : -1);
		}
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return String.format("%s was torn from this world!", player.field_71092_bJ);
	}
}
