/*
 * Runs each of the mod's commands with the logged-in player as the sender, unlike AMTest.command,
 * which sends from the server, and checks the player's AMExtendedProperties or the world
 * afterwards. Error cases read the last chat line the player received. All tests share one player,
 * so a test clears anything that would carry over.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceNexus;
import welrevio.arsmagica.spells.SpellList;

import org.junit.Test;

/** Each command as the logged-in player types it. */
public class CommandsTest extends AMTest {
	private static AMExtendedProperties props() {
		return AMCore.proxy.ExtendedPropertiesFor(player);
	}

	private static void run(String line) {
		server.func_71187_D().func_71556_a(player, line);
	}

	@Test
	public void setMagicLevel() {
		run("setmagiclevel 12");
		assertEquals(12, props().getMagicLevel());
		// Setting the level also fills mana to that level's maximum.
		assertEquals(AMExtendedProperties.getMaxManaForLevel(12), props().getCurrentMana(), 0.01);
		// A third argument is one too many and only brings the usage line, in red.
		run("setmagiclevel 12 Player extra");
		assertEquals("\u00a7cUsage: /setmagiclevel <level> [<player>]", lastChat());
	}

	@Test
	public void unlockAllSpells() {
		run("UnlockAllSpells");
		assertTrue(props().getKnownSpells().contains(SpellList.firebolt.field_77779_bT));
		assertTrue(props().getKnownSpells().contains(SpellList.dig.field_77779_bT));
	}

	@Test
	public void setSpellKnown() {
		props().unlearnSpell(SpellList.gust.field_77779_bT);
		run("SetSpellKnown gust");
		assertTrue(props().getKnownSpells().contains(SpellList.gust.field_77779_bT));
		run("SetSpellKnown no_such_spell");
		assertEquals("Unknown spell name specified.", lastChat());
	}

	@Test
	public void unlockAugmentedCasting() {
		run("UnlockAugmentedCasting");
		assertTrue(props().getHasUnlockedAugmented());
	}

	@Test
	public void setAffinity() {
		run("SetAffinity ice");
		assertEquals(ArsMagicaSpellAffinity.ICE, props().getAffinity());
		run("SetAffinity cheese");
		assertEquals("Unknown affinity name specified.", lastChat());
	}

	@Test
	public void recoverKeystone() {
		run("RecoverKeystone");
		assertTrue(props().isRecoveringKeystone);
		// Cleared so the flag does not carry into later tests on the same player.
		props().isRecoveringKeystone = false;
	}

	@Test
	public void setNexus() {
		run("SetNexus 5 70 5");
		TileEntityEssenceNexus nexus = (TileEntityEssenceNexus) world.func_72796_p(5, 70, 5);
		assertEquals(nexus.getCapacity(), nexus.getCharge(), 0.01);
		// A non-numeric coordinate gives the usage line instead of a nexus.
		run("SetNexus 5 x 5");
		assertEquals("\u00a7cUsage: /SetNexus <x> <y> <z>", lastChat());
	}

	@Test
	public void registerTeamHostility() {
		run("RegisterTeamHostility red blue");
		assertEquals("blue", AMCore.teamHostility.get("red"));
	}

	@Test
	public void generateXCompats() throws Exception {
		File out = Files.createTempDirectory("xc").toFile();
		run("GenerateXCompats " + out.getPath());
		assertTrue(new File(out, "ArchmageTower.xcompat").isFile());
		// A directory that does not exist is answered with the usage line.
		run("GenerateXCompats " + new File(out, "missing").getPath());
		assertTrue(lastChat().startsWith("\u00a7cUsage: /GenerateXCompats"));
	}
}
