/*
 * Moderate registry entry. On the server, each player in a 3-block box gets a random column within
 * 16 blocks on x and z. They are raised to the first two-block gap at or above their own height
 * and moved there. The map of players feeds getDescription.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.Map;

import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Moderate ill effect: players within 3 blocks are moved to a random spot up to 16 blocks away,
 * on top of the ground there.
 */
public class IllEffectRandomTeleport extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MODERATE;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		if (world.field_72995_K) return toReturn;
		for (EntityPlayer player : IllEffectsManager.playersNear(world, i, j, k, 3)) {
			// nextInt(33) - 16 spans -16 to 16, so a player at x 100.7 lands in a column from 84
			// to 116. The int cast truncates toward zero.
			int x = (int)player.field_70165_t + world.field_73012_v.nextInt(33) - 16;
			int z = (int)player.field_70161_v + world.field_73012_v.nextInt(33) - 16;
			// The search starts at the player's own height, never below 1. The loop then climbs
			// while the block at y or at y + 1 is not id 0, so two open blocks remain above the
			// target. It stops at 250, so the spot may still be filled there.
			int y = Math.max(1, (int)player.field_70163_u);
			while (y < 250 && (world.func_72798_a(x, y, z) != 0 || world.func_72798_a(x, y + 1, z) != 0)) y++;
			// Adding 0.5 places the player in the middle of the chosen column.
			player.func_70634_a(x + 0.5, y, z + 0.5);
			toReturn.put(player, null);
		}
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return String.format("%s was flung through space!", player.field_71092_bJ);
	}
}
