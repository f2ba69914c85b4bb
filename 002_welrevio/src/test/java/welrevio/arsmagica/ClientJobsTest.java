/*
 * Drives the mod's client half against a server started in client mode, and checks that screens,
 * key bindings, packets and the HUD reach the server state they should. Helpers either place a
 * block and call its activation as the server player, or use an item through the client player and
 * tick once so the request crosses over; screen() reads whatever screen the client shows. All
 * tests in the class share one server, world and player, so each test puts its blocks at its own x
 * and closes the screens it opens. Many checks compare the server player's AMExtendedProperties
 * with the client player's copy.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import java.util.List;

import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.tileentities.TileEntityAMPower;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceNexus;
import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;
import welrevio.arsmagica.guis.*;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ClientTickHandler;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.arsmagica.proxies.ServerTickHandler;
import welrevio.arsmagica.spells.InventorySpellBook;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.SpellList;

import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** The client side: screens, key bindings, client packets and the HUD, from the client start. */
public class ClientJobsTest extends AMTest {
	/**
	 * Hides AMTest.startServer so this class starts with the client as well; the base version
	 * passes false.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		start(true);
	}

	private static Minecraft mc() {
		return Minecraft.func_71410_x();
	}

	private static void hold(Item item) {
		player.field_71071_by.field_70461_c = 0;
		// A null item leaves slot 0 empty; otherwise a new one-item stack goes there.
		player.field_71071_by.field_70462_a[0] = item == null ? null : new ItemStack(item);
	}

	/** Right-clicks a block placed at x, 70, 0 as the server player. */
	private static void useBlock(Block block, int x, boolean sneak) {
		// The block is only set when a different id is there, so a repeat call at the same x
		// leaves the placed block as it is.
		if (world.func_72798_a(x, 70, 0) != block.field_71990_ca)
			world.func_94575_c(x, 70, 0, block.field_71990_ca);
		// The sneak flag is set only around the activation call and cleared right after it, so
		// later calls start without sneaking.
		player.func_70095_a(sneak);
		// The return value is ignored; callers check the screen that results instead.
		block.func_71903_a(world, x, 70, 0, player, 1, 0.5f, 0.5f, 0.5f);
		player.func_70095_a(false);
	}

	/** Right-clicks the held item on the client; its screen opens once the server has the request. */
	private static void useItem(boolean sneak) {
		mc().field_71439_g.func_70095_a(sneak);
		ItemStack stack = mc().field_71439_g.func_71045_bC();
		stack.func_77973_b().func_77659_a(stack, mc().field_71441_e, mc().field_71439_g);
		mc().field_71439_g.func_70095_a(false);
		// The one tick lets the server act on the client's request before the caller inspects the
		// screen.
		tick(1);
	}

	private static GuiScreen screen() {
		return mc().field_71462_r;
	}

	@Test
	public void eachGuiOpensItsScreenAndEscapeClosesIt() {
		// Each row pairs a block with the screen class its sneaking activation must open.
		Object[][] blocks = { { ArsMagicaBlocksCommonProxy.inscriptionTable, GuiInscriptionTable.class },
				{ ArsMagicaBlocksCommonProxy.magicFabricator, GuiMagicFabricator.class },
				{ ArsMagicaBlocksCommonProxy.keystoneReceptacle, GuiKeystoneReceptacle.class },
				{ ArsMagicaBlocksCommonProxy.keystoneChest, GuiKeystoneChest.class },
				{ ArsMagicaBlocksCommonProxy.spellResearchTable, GuiSpellResearch.class } };
		// x goes up by one per block, so each block gets its own spot at y 70, z 0 and none
		// replaces another.
		int x = 100;
		for (Object[] b : blocks) {
			useBlock((Block) b[0], x++, true);
			assertEquals(b[1], screen().getClass());
			// Escape is typed as the character with key code 1; afterwards neither the client
			// screen nor the server player's field_71070_bA may remain.
			screen().type('\u001b', 1);
			assertNull(screen());
			assertNull(player.field_71070_bA);
		}
		Object[][] items = { { ArsMagicaItemsCommonProxy.spellBook, GuiSpellBook.class },
				{ ArsMagicaItemsCommonProxy.keystone, GuiKeystone.class },
				{ ArsMagicaItemsCommonProxy.essenceBag, GuiEssenceBag.class } };
		// Items go through useItem rather than useBlock, so their screens depend on the tick that
		// carries the request to the server.
		for (Object[] i : items) {
			hold((Item) i[0]);
			useItem(true);
			assertEquals(i[1], screen().getClass());
			screen().type('\u001b', 1);
			assertNull(screen());
		}
	}

	/** The server's open-window packet: the client opens the table's screen on its own copy of the table at x, 70, 0. */
	private static GuiInscriptionTable openTableOnTheClient(int x) {
		// Unlocking every spell gives the table's screen a non-empty list, which the click tests
		// rely on.
		command("UnlockAllSpells Player");
		world.func_94575_c(x, 70, 0, ArsMagicaBlocksCommonProxy.inscriptionTable.field_71990_ca);
		// The server world only gets the block, and the client world gets its own new table entity
		// at the same spot; two ticks pass before the screen opens with id 1 on the client player.
		mc().field_71441_e.func_72837_a(x, 70, 0, new TileEntityInscriptionTable());
		tick(2);
		mc().field_71439_g.openGui(AMCore.instance, 1, mc().field_71441_e, x, 70, 0);
		return (GuiInscriptionTable) screen();
	}

	private static SpellScrollBase serverScroll(int x) {
		// Reads the scroll from the server world's table, which is where the screen's choice has
		// to arrive.
		return ((TileEntityInscriptionTable) world.func_72796_p(x, 70, 0)).getCurrentScroll();
	}

	@Test
	public void inscriptionTableScreenChoosesTheServersSpell() {
		GuiInscriptionTable gui = openTableOnTheClient(0);
		// The panel is 198 by 240 and centred, so its left edge is (width − 198) / 2: on a
		// 480-wide screen that is 141, and the click lands at x 162, the first spell cell.
		gui.click((gui.field_73880_f - 198) / 2 + 21, (gui.field_73881_g - 240) / 2 + 17, 0);
		tick(1);
		// Known spells are held as item ids; the id is looked up in Item.field_77698_e to compare
		// with the scroll the server table took.
		int first = (Integer) AMCore.proxy.ExtendedPropertiesFor(mc().field_71439_g).getKnownSpells().get(0);
		assertSame(Item.field_77698_e[first], serverScroll(0));
		gui.type('\u001b', 1);
	}

	@Test
	public void inscriptionScreenFilterAndSliderPickTheSpellUnderTheClick() {
		// x 40 keeps this table apart from the one at x 0, since the class's tests share one
		// world.
		GuiInscriptionTable gui = openTableOnTheClient(40);
		int left = (gui.field_73880_f - 198) / 2, top = (gui.field_73881_g - 240) / 2;
		gui.click(left + 13, top + 6, 0); // the filter box
		for (char c : "GUST".toCharArray())
			gui.type(c, 0);
		gui.type('\u001b', 1); // the focused box keeps every key
		assertSame(gui, screen());
		// After filtering on GUST, the first cell must hold gust.
		gui.click(left + 21, top + 17, 0);
		tick(1);
		assertSame(SpellList.gust, serverScroll(40));

		gui.click(left + 13, top + 6, 0);
		// Four backspaces (key code 14) remove the four typed letters, so the full list is back
		// before the slider moves.
		for (int i = 0; i < 4; i++)
			gui.type('\b', 14);
		gui.click(left + 80, top + 68, 0); // the slider to its end: the first column shown is the last
		gui.release(left + 80, top + 68, 0);
		gui.click(left + 21, top + 60, 0); // the bottom row: every third spell
		tick(1);
		List known = AMCore.proxy.ExtendedPropertiesFor(mc().field_71439_g).getKnownSpells();
		// The count of columns of three rounds up: 10 known spells give (10 + 2) / 3 = 4 columns,
		// and the expected index (4 − 3) * 3 + 2 = 5 is the bottom entry of the second column.
		int columns = (known.size() + 2) / 3;
		assertSame(Item.field_77698_e[(Integer) known.get((columns - 3) * 3 + 2)], serverScroll(40));
		gui.type('\u001b', 1);
		assertNull(screen());
	}

	@Test
	public void keystoneScreenSetsTheCombinationTheItemKeeps() {
		hold(ArsMagicaItemsCommonProxy.keystone);
		player.field_71071_by.field_70462_a[9] = new ItemStack(ArsMagicaItemsCommonProxy.blueRune);
		useItem(false);
		GuiScreen gui = screen();
		// The keystone panel is 176 by 205 and centred the same way as the table's.
		int left = (gui.field_73880_f - 176) / 2, top = (gui.field_73881_g - 205) / 2;
		gui.click(left + 9, top + 124, 0); // the rune from the first inventory slot
		gui.click(left + 81, top + 34, 0); // into the top key slot
		gui.type('\u001b', 1);
		ItemStack keystone = player.func_71045_bC();
		// Slot 9 being empty after closing shows that the rune was moved into the keystone, not
		// copied.
		assertNull(player.field_71071_by.field_70462_a[9]);
		assertNotEquals(0, ArsMagicaItemsCommonProxy.keystone.getKey(keystone));
		// The recipe text must name the top slot with the blue rune's display name and the next
		// slot as Empty.
		assertTrue(ArsMagicaItemsCommonProxy.keystone.getRecipeAsString(keystone).startsWith("Key combination: " + ArsMagicaItemsCommonProxy.blueRune.func_77628_j(new ItemStack(ArsMagicaItemsCommonProxy.blueRune)) + ", Empty"));
	}

	/**
	 * One tick with the key down and one after its release, so the handler sees both edges before
	 * the next press.
	 */
	private static void press(int key) {
		KeyBinding.func_74510_a(key, true);
		tick(1);
		KeyBinding.func_74510_a(key, false);
		tick(1);
	}

	@Test
	public void castingModeKeyCyclesTheServersMode() {
		// Both property objects are kept, because the key goes out from the client and the new
		// mode must show on the server and come back to the client.
		AMExtendedProperties server = AMCore.proxy.ExtendedPropertiesFor(player), client = AMCore.proxy.ExtendedPropertiesFor(mc().field_71439_g);
		server.setHasUnlockedAugmented(false);
		server.setCastingMode(0);
		press(46);
		assertEquals(1, server.getCastingMode());
		assertEquals(1, client.getCastingMode());
		press(46);
		assertEquals(0, server.getCastingMode()); // mode 2 needs augmented casting
		command("UnlockAugmentedCasting Player");
		// After the unlock, two presses step the mode 0 → 1 → 2.
		press(46);
		press(46);
		assertEquals(2, server.getCastingMode());
		assertEquals(2, client.getCastingMode());
	}

	@Test
	public void spellBookKeysChangeTheActiveScroll() {
		hold(ArsMagicaItemsCommonProxy.spellBook);
		ItemStack book = player.func_71045_bC();
		ItemSpellBook item = (ItemSpellBook) ArsMagicaItemsCommonProxy.spellBook;
		// The book's inventory is converted, given scrolls in slots 0 and 3 with 1 and 2 left
		// empty, and written back into the stack's tag before any key is pressed.
		InventorySpellBook inv = item.ConvertToInventory(book);
		inv.func_70299_a(0, new ItemStack(SpellList.firebolt));
		inv.func_70299_a(3, new ItemStack(SpellList.gust));
		item.UpdateStackTagCompound(book, inv);
		// The two keys move the active scroll opposite ways: one lands on gust in slot 3, the
		// other back on firebolt in slot 0.
		press(45);
		assertSame(SpellList.gust, item.GetActiveScroll(book));
		press(44);
		assertSame(SpellList.firebolt, item.GetActiveScroll(book));
		mc().func_71373_a(new GuiInventory(mc().field_71439_g)); // keys in a screen do nothing
		press(45);
		assertSame(SpellList.firebolt, item.GetActiveScroll(book));
		mc().func_71373_a(null);
	}

	@Test
	public void manaToggleAndParticleMenuKeys() {
		// The setting is read first so the test works whichever way the config starts.
		boolean shown = AMCore.config.displayManaInInventory();
		press(24);
		assertEquals(shown, AMCore.config.displayManaInInventory()); // only on the inventory screen
		mc().func_71373_a(new GuiInventory(mc().field_71439_g));
		press(24);
		assertEquals(!shown, AMCore.config.displayManaInInventory());
		mc().func_71373_a(null);

		press(48);
		assertNull(screen()); // not a beta tester
		// Registering the name at level 1 is what lets the same key open the particle menu.
		AMCore.addBetaTester("player", 1);
		press(48);
		GuiScreen menu = screen();
		// Button 0 cycles the particle and button 9 closes the menu; each click lands one pixel
		// inside the button's corner.
		GuiButton particle = (GuiButton) menu.buttons().get(0), done = (GuiButton) menu.buttons().get(9);
		String before = particle.field_73744_e;
		menu.click(particle.field_73746_c + 1, particle.field_73743_d + 1, 0);
		assertNotEquals(before, particle.field_73744_e);
		menu.click(done.field_73746_c + 1, done.field_73743_d + 1, 0);
		// The tick lets the chosen index reach the server player's properties, which must then
		// equal the config's index and not be 0.
		tick(1);
		assertNull(screen());
		assertEquals(AMCore.config.getBetaParticleIndex(), AMCore.proxy.ExtendedPropertiesFor(player).getBetaParticleIndex());
		assertNotEquals(0, AMCore.config.getBetaParticleIndex());
	}

	@Test
	public void clientPacketHandlerAppliesWhatTheServerSends() {
		AMExtendedProperties client = AMCore.proxy.ExtendedPropertiesFor(mc().field_71439_g);
		// Sent as a console command, so the client learns the new level only through the server's
		// packet, checked after one tick.
		command("setmagiclevel 7 Player");
		tick(1);
		assertEquals(7, client.getMagicLevel());
		assertEquals(AMExtendedProperties.getMaxManaForLevel(7), client.getMaxMana(), 0.01);

		// level up: the client asks (server packet 3), the server takes 7 XP levels and answers
		player.field_71068_ca = mc().field_71439_g.field_71068_ca = 10;
		// Both copies start at 10 levels so the client's own check lets the request go; 10 − 7 = 3
		// is what the client must show once the answer arrives.
		assertTrue(AMCore.proxy.IncreaseEntityMagicLevel(mc().field_71439_g, mc().field_71441_e));
		tick(2);
		assertEquals(8, AMCore.proxy.ExtendedPropertiesFor(player).getMagicLevel());
		assertEquals(3, mc().field_71439_g.field_71068_ca);
		assertEquals(8, client.getMagicLevel());

		// tile update (4): the client's copy of a table learns who uses the server's
		world.func_94575_c(20, 70, 0, ArsMagicaBlocksCommonProxy.inscriptionTable.field_71990_ca);
		// The test makes the client copy itself so it can read the user straight from it; the
		// server block at x 20 is activated without sneaking.
		TileEntityInscriptionTable table = new TileEntityInscriptionTable();
		mc().field_71441_e.func_72837_a(20, 70, 0, table);
		useBlock(ArsMagicaBlocksCommonProxy.inscriptionTable, 20, false);
		tick(1);
		assertSame(mc().field_71439_g, table.getCurrentPlayerUsing());
		// Closing the screen and ticking once must clear the user on the client copy as well.
		screen().type('\u001b', 1);
		tick(1);
		assertNull(table.getCurrentPlayerUsing());

		// power (30): the client's copy of a nexus asks for and gets the server's charge
		server.func_71187_D().func_71556_a(player, "SetNexus 30 70 0");
		// The fresh nexus in the client world starts with its own charge; the request and two
		// ticks bring over the server's charge, which SetNexus made non-zero.
		TileEntityAMPower nexus = new TileEntityEssenceNexus();
		mc().field_71441_e.func_72837_a(30, 70, 0, nexus);
		nexus.RequestFullAMPowerUpdate();
		tick(2);
		assertEquals(((TileEntityAMPower) world.func_72796_p(30, 70, 0)).getCharge(), nexus.getCharge(), 0.01);
		assertTrue(nexus.getCharge() > 0);
	}

	@Test
	public void hudAndClientTickHandlerFollowTheClientsState() {
		// The proxy's shared tick handler can be cast to the client one because this class starts
		// with the client.
		ClientTickHandler handler = (ClientTickHandler) CommonProxy.tickHandler;
		// armour blackout as a dedicated server sends it (client packet 9): piece 2 for 5 ticks, framed by two flashes
		new ServerTickHandler().blackoutArmorPiece(player, 2, 5);
		// Five ticks of blackout: one tick leaves 4, four more leave 0, and at that point the
		// flash timer stands at its full flashDuration.
		tick(1);
		assertEquals(4, handler.getBlackoutTimer(2));
		tick(4);
		assertEquals(0, handler.getBlackoutTimer(2));
		assertEquals(handler.flashDuration, handler.getFlashTimer(2));
		// the overlay is drawn on each render tick, in game and on the inventory screen
		mc().func_71373_a(new GuiInventory(mc().field_71439_g));
		// Render ticks are fired by hand, once with the inventory screen open and once without;
		// the test passes if drawing the overlay throws nothing in either case.
		TickRegistry.tick(Side.CLIENT, TickType.RENDER, false, 0f);
		mc().func_71373_a(null);
		TickRegistry.tick(Side.CLIENT, TickType.RENDER, false, 0f);
		tick(1);
	}
}
