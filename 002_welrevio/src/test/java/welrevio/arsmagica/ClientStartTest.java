/*
 * Starts the server together with the client and checks what the client start leaves behind: a
 * renderer for EntityWisp, at least one key binding handler, the level-up sound, and a spell
 * randomization key that the login packets copy from the server player to the client player after
 * one tick, which must no longer be -1.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import welrevio.arsmagica.entities.EntityWisp;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClientStartTest extends AMTest {
	@BeforeClass
	public static void startServer() throws Exception {
		start(true);
	}

	@Test
	public void clientStartRegistersRenderersKeysAndSoundsAndGetsTheLoginPackets() {
		Minecraft mc = Minecraft.func_71410_x();
		assertNotNull(RenderManager.field_78727_a.field_78729_o.get(EntityWisp.class));
		assertFalse(KeyBindingRegistry.handlers().isEmpty());
		assertNotNull(mc.field_71416_A.field_77379_b.func_77458_a("amsnd.magic_level_up"));

		tick(1);
		int seed = AMCore.proxy.ExtendedPropertiesFor(player).spellRandomizationKey;
		assertNotEquals(-1, seed);
		assertEquals(seed, AMCore.proxy.ExtendedPropertiesFor(mc.field_71439_g).spellRandomizationKey);
	}
}
