/*
 * Moderate ill effect that treats the tile entity at (i, j, k) as a TileEntityDarkNexus and calls
 * surge(5000) on it. It returns an empty map either way, so the fixed getDescription text is its
 * only message.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.Map;

import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;
import welrevio.arsmagica.blocks.tileentities.TileEntityDarkNexus;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class IllEffectSurge extends IllEffectBase{

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MODERATE;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		TileEntityDarkNexus nexus = (TileEntityDarkNexus)world.func_72796_p(i, j, k);
		// With no tile entity at the spot there is nothing to surge.
		if (nexus == null) return new HashMap();
		nexus.surge(5000);
		return new HashMap();
	}
	
	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return "A surge of dark power was been unleashed!";
	}
	
}
