/*
 * Major registry entry. On the server, each player in a 3-block box has known spells picked at
 * random and unlearned, for at most three rounds. The scroll names of the forgotten spells, joined
 * by commas, become the player's map value for getDescription.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.Map;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Major ill effect: players within 3 blocks forget up to three known spells.
 */
public class IllEffectStripMultipleSpells extends IllEffectBase {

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
			String names = "";
			// The list size is re-read each round, so a player who knows fewer spells stops early.
			// A player who knows none never enters the loop.
			for (int n = 0; n < 3 && props.getKnownSpells().size() > 0; ++n) {
				// Each round draws from the list as it stands after the previous unlearnSpell
				// call.
				int spell = (Integer)props.getKnownSpells().get(world.field_73012_v.nextInt(props.getKnownSpells().size()));
				props.unlearnSpell(spell);
				SpellScrollBase scroll = SpellList.lookupItemID(spell);
				// Names are joined with ", ". A spell id with no scroll in SpellList is written as
				// Unknown.
				names += (names.length() > 0 ? ", " : "") + (scroll != null ? scroll.spellScrollName() : "Unknown");
			}
			// An empty names string means no spell was picked. Such a player is not synced and is
			// left out of the result.
			if (names.length() == 0) continue;
			props.forceSync();
			toReturn.put(player, names);
		}
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return String.format("%s forgot the spells %s", player.field_71092_bJ, meta);
	}
}
