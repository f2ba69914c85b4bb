/*
 * Minor ill effect that, when world.field_72995_K is false, gives each player within three blocks
 * of (i, j, k) a random velocity through func_70024_g and sends the same three values with
 * SendVelocityAddPacket. The map holds each affected player with a null value, so getDescription
 * builds its text from the player's name rather than from meta.
 */
package welrevio.arsmagica.spells.custom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class IllEffectToss extends IllEffectBase {

	@Override
	public IllEffectSeverity GetSeverity() {
		return IllEffectSeverity.MINOR;
	}

	@Override
	public Map ApplyIllEffect(World world, int i, int j, int k) {
		HashMap toReturn = new HashMap();
		
		if (world.field_72995_K) return toReturn;
		
		Random rand = new Random();
		List located_players = world.func_72872_a(EntityPlayer.class, AxisAlignedBB.func_72330_a(i - 3, j - 3, k - 3, i + 3, j + 3, k + 3));
		EntityPlayer[] players = (EntityPlayer[]) located_players.toArray(new EntityPlayer[located_players.size()]);
		if (players.length == 0) {
			return toReturn;
		}
		for (EntityPlayer player : players) {
			// nextDouble() lies in [0, 1), so each component lies in [-1.25, 1.25); for example,
			// 0.8 gives 2.0 - 1.25 = 0.75.
			double velx = (rand.nextDouble() * 5.0 / 2.0) - (5.0 / 4.0);
			double vely = (rand.nextDouble() * 5.0 / 2.0) - (5.0 / 4.0);
			double velz = (rand.nextDouble() * 5.0 / 2.0) - (5.0 / 4.0);
			player.func_70024_g(velx, vely, velz);
			AMCore.proxy.packetSender.SendVelocityAddPacket(world, player, velx, vely, velz);
			// The null value keeps the player as a key without a message; getDescription does not
			// read meta.
			toReturn.put(player, null);
		}
		return toReturn;
	}

	@Override
	public String getDescription(EntityPlayer player, Object meta) {
		return String.format("%s was thrown high into the air!", player.field_71092_bJ);
	}

}
