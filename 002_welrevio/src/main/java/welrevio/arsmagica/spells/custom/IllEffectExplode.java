/*
 * Moderate registry entry. On the server it gathers every player in a 5-block box around the
 * block, then sets off an explosion of power 2.0 at the block's centre. The gathered players are
 * the map keys that getDescription turns into messages.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.Map;

import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Moderate ill effect: an explosion at the block; players within 5 blocks are named.
 */
public class IllEffectExplode extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MODERATE;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		if (world.field_72995_K) return toReturn;
		// Players are collected before the blast, so anyone in the box at that moment is named,
		// whether or not the explosion reaches them.
		for (EntityPlayer player : IllEffectsManager.playersNear(world, i, j, k, 5))
			toReturn.put(player, null);
		// Adding 0.5 on each axis centres the blast in the block.
		world.func_72876_a(null, i + 0.5, j + 0.5, k + 0.5, 2.0f, true);
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return String.format("%s was caught in an explosion!", player.field_71092_bJ);
	}
}
