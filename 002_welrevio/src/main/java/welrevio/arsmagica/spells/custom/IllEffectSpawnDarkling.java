/*
 * Minor registry entry. On the server it creates one darkling and adds it to the world, centred on
 * top of the given block. It touches no player, so its returned map is always empty and the
 * manager's event carries no names. getDescription uses neither of its arguments.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.Map;

import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;
import welrevio.arsmagica.entities.EntityDarkling;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Minor dark nexus effect: a darkling appears on top of the nexus.
 */
public class IllEffectSpawnDarkling extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MINOR;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		if (world.field_72995_K) return toReturn;
		EntityDarkling darkling = new EntityDarkling(world);
		// j + 1 puts the darkling on the block's top, and + 0.5 centres it on x and z.
		darkling.func_70107_b(i + 0.5, j + 1, k + 0.5);
		world.func_72838_d(darkling);
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return "A darkling crawled out of the nexus.";
	}
}
