/*
 * Moderate ill effect that, when world.field_72995_K is false, makes each player within three
 * blocks of (i, j, k) forget one randomly chosen known spell. A player escapes on a 9 in 100 roll,
 * on magic level 0, or on knowing no spells. Every outcome stores a message string in the returned
 * map, keyed by player, and getDescription hands that string back through meta.toString().
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class IllEffectStripSingleSpell extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MODERATE;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		// Returns an empty map without touching any player when world.field_72995_K is true, so
		// spells are only removed on the other side.
		if (world.field_72995_K) return toReturn;
		
		Random rand = new Random();
		// The box runs from 3 below to 3 above (i, j, k) on each axis, and only EntityPlayer
		// instances are asked for.
		List located_players = world.func_72872_a(EntityPlayer.class, AxisAlignedBB.func_72330_a(i - 3, j - 3, k - 3, i + 3, j + 3, k + 3));
		EntityPlayer[] players = (EntityPlayer[]) located_players.toArray(new EntityPlayer[located_players.size()]);
		if (players.length == 0) {
			return toReturn;
		}
		for (EntityPlayer player : players) {
			// nextInt(100) gives 0 to 99 and only 91 to 99 pass, so each player has a 9 in 100
			// chance of being spared.
			if (rand.nextInt(100) > 90) {
				toReturn.put(player, String.format("%1$s is lucky!  Ill effect avoided.", player.field_71092_bJ));
				continue;
			}
			AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
			if (props.getMagicLevel() == 0) {
				toReturn.put(player, String.format("%1$s hasn't unlocked magic!  Ill effect avoided.", player.field_71092_bJ));
				continue;
			}
			if (props.getKnownSpells().size() == 0) {
				toReturn.put(player, String.format("%1$s has no known spells to strip!  Ill effect avoided.", player.field_71092_bJ));
				continue;
			}
			// The index is drawn from 0 to size - 1, which is why an empty list is ruled out
			// first; the element is cast to Integer and unboxed.
			int spellToUnlearn = (Integer) props.getKnownSpells().get(rand.nextInt(props.getKnownSpells().size()));
			props.unlearnSpell(spellToUnlearn);
			// Falls back to "Unknown" when SpellList has no scroll for the id, so the message can
			// still be built.
			String spell = "Unknown";
			SpellScrollBase scroll = SpellList.lookupItemID(spellToUnlearn);
			if (scroll != null) {
				spell = scroll.spellScrollName();
			}
			toReturn.put(player, String.format("%s was stripped of their knowledge of the spell %s", player.field_71092_bJ, spell));
			player.func_71035_c("The chaotic energies you have created in the vortex spiral out of control, stripping you of a known spell.");
		}
		return toReturn;
	}

	@Override 
	public String getDescription(EntityPlayer player, Object meta) {
		return meta.toString();
	}
}
