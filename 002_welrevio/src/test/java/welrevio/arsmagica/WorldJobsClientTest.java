/*
 * Starts the server once with start(true) for the class. The test then sets the server player's
 * magic level to 5 and affinity to fire, and expects the client player's properties to match two
 * ticks later, with mana within 1.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;

import net.minecraft.client.Minecraft;
import org.junit.BeforeClass;
import org.junit.Test;

/** The client side of the player's magic state: packet 16. */
public class WorldJobsClientTest extends AMTest {
	@BeforeClass
	public static void startServer() throws Exception {
		start(true);
	}

	@Test
	public void magicStateIsSyncedToTheClient() {
		AMExtendedProperties server = AMCore.proxy.ExtendedPropertiesFor(player);
		server.setMagicLevelWithMana(5);
		server.setAffinity(ArsMagicaSpellAffinity.FIRE);
		tick(2);
		AMExtendedProperties client = AMCore.proxy.ExtendedPropertiesFor(Minecraft.func_71410_x().field_71439_g);
		assertEquals(5, client.getMagicLevel());
		assertEquals(server.getCurrentMana(), client.getCurrentMana(), 1);
		assertEquals(ArsMagicaSpellAffinity.FIRE, client.getAffinity());
	}
}
