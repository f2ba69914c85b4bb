/*
 * Minor registry entry. On the server it walks the players in a 6-block box, and for at most
 * maxTargets() of them it draws a bolt from the block to the player and deals 2 damage.
 * IllEffectSparkStorm reuses this loop unchanged and only raises maxTargets.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.Map;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraft.util.DamageSource;

/**
 * Minor dark nexus effect: a spark jumps from the nexus to one player within 6 blocks, doing 2
 * damage.
 */
public class IllEffectSpark extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MINOR;
	}

	/**
	 * Hook for subclasses. With 1, only the first player in playersNear's order is struck.
	 */
	protected int maxTargets() {
		return 1;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		if (world.field_72995_K) return toReturn;
		int hits = 0;
		for (EntityPlayer player : IllEffectsManager.playersNear(world, i, j, k, 6)) {
			// hits is read before it is incremented. With a limit of 1, the first player sees 0
			// and is struck; the second sees 1 and ends the loop.
			if (hits++ >= maxTargets()) break;
			// The bolt starts at the centre of the block's top face and ends half a block below
			// the player's eye height.
			AMCore.proxy.utils.BoltFromPointToPoint(world, i + 0.5, j + 1, k + 0.5, player.field_70165_t, player.field_70163_u + player.func_70047_e() - 0.5, player.field_70161_v, 1);
			player.func_70097_a(DamageSource.field_76376_m, 2);
			toReturn.put(player, null);
		}
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return String.format("%s was struck by a spark of dark power.", player.field_71092_bJ);
	}
}
