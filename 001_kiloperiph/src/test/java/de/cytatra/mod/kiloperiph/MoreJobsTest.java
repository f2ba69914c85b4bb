/*
 * JUnit tests for the web interface's TCP sockets and regex matching, the rednet controller in its
 * two colour modes, the memory card writer, the field linker, the debug tool and EnergySystem
 * linking and balancing. Socket tests use a real loopback listener on a free port and poll for
 * events or data, since these arrive asynchronously. Energy tests pause after each addTile and
 * read private link lists by reflection. Small tile classes declared here give the energy code
 * receivers and storage with known numbers.
 */
package de.cytatra.mod.kiloperiph;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;
import dan200.computer.core.Computer;
import de.cytatra.mod.kiloperiph.api.energy.IEnergyTile;
import de.cytatra.mod.kiloperiph.apiold.energy.IEnergyFieldProvider;
import de.cytatra.mod.kiloperiph.apiold.energy.IEnergyFieldReceiver;
import de.cytatra.mod.kiloperiph.block.BlockRednetController;
import de.cytatra.mod.kiloperiph.energy.EnergySystem;
import de.cytatra.mod.kiloperiph.energy.EnergyTileContainer;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityInfiniteEnergySource;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import org.junit.Test;
import powercrystals.minefactoryreloaded.MineFactoryReloadedCore;

public class MoreJobsTest extends ModTest {
	/**
	 * Polls up to 200 times, 10 ms apart (about two seconds), and returns null if no event has
	 * come by then.
	 */
	private static Object[] awaitEvent(Computer c) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Object[] e = c.pullEvent();
			if (e != null)
				return e;
			Thread.sleep(10);
		}
		return null;
	}

	@Test
	public void webinterfaceTalksToATcpServer() throws Exception {
		Computer c = computerOn(place("webinterface", 0, 70, 0));
		// Port 0 lets the system pick a free port. The listener accepts connections only on the
		// loopback address, with a backlog of 1.
		ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Object handle = c.call("socket_create", "127.0.0.1", listener.getLocalPort())[0];
		// accept blocks until socket_create has connected, so the create call must come first.
		Socket peer = listener.accept();
		BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
		PrintWriter out = new PrintWriter(peer.getOutputStream(), true);

		// Without autoflush, written text reaches the peer only after socket_flush. After
		// autoflush is turned on, each write is sent at once.
		c.call("socket_write", handle, "hi\n");
		c.call("socket_flush", handle);
		assertEquals("hi", in.readLine());
		c.call("socket_setAutoFlush", handle, true);
		c.call("socket_write", handle, "auto\n");
		assertEquals("auto", in.readLine());

		// Once listening, each line from the peer becomes a socket_line event, and the peer
		// closing yields socket_connectionClosed.
		c.call("socket_listen", handle);
		out.println("line one");
		assertArrayEquals(new Object[] { "socket_line", handle, "line one" }, awaitEvent(c));
		peer.close();
		assertArrayEquals(new Object[] { "socket_connectionClosed", handle, "Connection closed." }, awaitEvent(c));

		assertArrayEquals(new Object[] { true }, c.call("socket_close", handle));
		// Using a handle after it was closed raises a Lua error, while a handle that was never
		// issued returns false and a message.
		try {
			c.call("socket_write", handle, "late");
			fail();
		} catch (Computer.LuaException e) {
			assertEquals("Connection was already closed", e.getMessage());
		}
		assertArrayEquals(new Object[] { false, "Invalid Handle" }, c.call("socket_write", 12345, "x"));
		Object unflushed = c.call("socket_create", "127.0.0.1", listener.getLocalPort())[0];
		Socket closing = listener.accept();
		c.call("socket_write", unflushed, "bye\n");
		assertArrayEquals(new Object[] { true }, c.call("socket_close", unflushed)); // closing sends what is written
		assertEquals("bye", new BufferedReader(new InputStreamReader(closing.getInputStream())).readLine());
		try {
			// Names under the .invalid domain are reserved and never resolve, so this reaches the
			// resolve error.
			c.call("socket_create", "no-such-host.invalid", 80);
			fail();
		} catch (Computer.LuaException e) {
			assertEquals("Could not resolve host", e.getMessage());
		}
		listener.close();

		// The result maps match numbers from 1, as doubles, to tables that hold the whole match at
		// 0 and the groups from 1. For "a1 b2", match 2 is {b2, b, 2}.
		Map all = (Map) c.call("regex_match", "(\\w)(\\d)", "a1 b2")[0];
		assertEquals(2, all.size());
		Map second = (Map) all.get(2.0);
		assertEquals("b2", second.get(0.0));
		assertEquals("b", second.get(1.0));
		assertEquals("2", second.get(2.0));
	}

	@Test
	public void webinterfaceReadsWhatHasArrivedWithoutWaiting() throws Exception {
		Computer c = computerOn(place("webinterface", 0, 71, 0));
		ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Object handle = c.call("socket_create", "127.0.0.1", listener.getLocalPort())[0];
		Socket peer = listener.accept();
		// socket_read returns nil while nothing has arrived, instead of blocking.
		assertArrayEquals(new Object[] { null }, c.call("socket_read", handle, 3));
		peer.getOutputStream().write("abcdef".getBytes());
		peer.getOutputStream().flush();
		Object first = null;
		// The bytes arrive asynchronously, so this polls. Reads of 3 split "abcdef" into "abc" and
		// "def", after which nil is returned again.
		for (int i = 0; i < 200 && first == null; i++, Thread.sleep(10))
			first = c.call("socket_read", handle, 3)[0];
		assertEquals("abc", first);
		assertArrayEquals(new Object[] { "def" }, c.call("socket_read", handle, 3));
		assertArrayEquals(new Object[] { null }, c.call("socket_read", handle, 3));
		assertArrayEquals(new Object[] { false, "Invalid Handle" }, c.call("socket_read", 12345, 3));
		peer.close();
		listener.close();
	}

	@Test
	public void rednetControllerSetsAndReadsSubnetsInBothColorModes() {
		TileEntity tile = place("rednetcontroller", 10, 70, 0);
		BlockRednetController block = (BlockRednetController) GameRegistry.findBlock("rednetcontroller");
		Computer c = computerOn(tile);

		// Colour 3 on the north side is set to 15; the value must read back both through Lua and
		// through the block's own getter.
		c.call("setOutputSingle", "north", 3, 15);
		assertArrayEquals(new Object[] { 15.0 }, c.call("getOutputSingle", "north", 3));
		assertEquals(15, block.getOutputValue(world, 10, 70, 0, ForgeDirection.NORTH, 3));
		try {
			// Colours run from 0 to 15, so 16 is rejected.
			c.call("setOutputSingle", "north", 16, 1);
			fail();
		} catch (Computer.LuaException e) {
			assertEquals("Invalid color", e.getMessage());
		}

		// In mode 2, colours are given as bit flags: key 1 << 4 = 16 is colour 4 and 1 << 5 = 32
		// is colour 5. getOutputAll keys its result the same way, hence 32.0.
		c.call("setColorMode", 2);
		Map<Object, Object> values = new HashMap<Object, Object>();
		values.put(1 << 4, 7);
		values.put(1 << 5, 9);
		c.call("setOutputAll", "up", values);
		int[] up = block.getOutputValues(world, 10, 70, 0, ForgeDirection.UP);
		assertEquals(7, up[4]);
		assertEquals(9, up[5]);
		assertEquals(9.0, ((Map) c.call("getOutputAll", "up")[0]).get(32.0));

		int[] inputs = new int[16];
		inputs[2] = 11;
		// A change on the west side queues a rednet_update event. In mode 2, inputs[2] = 11 reads
		// back under the flag 1 << 2 = 4.
		block.onInputsChanged(world, 10, 70, 0, ForgeDirection.WEST, inputs);
		assertArrayEquals(new Object[] { "rednet_update", "west" }, c.pullEvent());
		assertArrayEquals(new Object[] { 11.0 }, c.call("getInputSingle", "west", 4));
		assertEquals(11.0, ((Map) c.call("getInputAll", "west")[0]).get(4.0));
		try {
			c.call("setColorMode", 3);
			fail();
		} catch (Computer.LuaException e) {
			assertTrue(e.getMessage().startsWith("Invalid mode"));
		}
	}

	@Test
	public void memoryCardWriterWritesCircuitsToTheCardInItsSlot() {
		TileEntity tile = place("memCardWriter", 20, 70, 0);
		Computer c = computerOn(tile);
		assertEquals("memCardWriter", c.getType());
		// Both write and wipe need a card in slot 0 and fail softly without one.
		assertArrayEquals(new Object[] { false, "No Card inserted" }, c.call("write"));
		assertArrayEquals(new Object[] { false, "No Card inserted" }, c.call("wipe"));

		ItemStack card = new ItemStack(MineFactoryReloadedCore.rednetMemoryCardItem);
		assertTrue(((net.minecraft.inventory.IInventory) tile).func_94041_b(0, card));
		((net.minecraft.inventory.IInventory) tile).func_70299_a(0, card);
		// Circuit ids 1 and 2 are accepted and queued for the next write; 3 is not a known id.
		c.call("addCircuit", 1);
		c.call("addCircuit", 2);
		assertArrayEquals(new Object[] { false, "Unknown Circuit ID" }, c.call("addCircuit", 3));
		assertArrayEquals(new Object[] { true }, c.call("write"));
		// The card's tag gets a circuits list with one entry per queued circuit.
		assertEquals(2, card.func_77978_p().func_74761_m("circuits").func_74745_c());
		NBTTagCompound saved = new NBTTagCompound();
		// A tile rebuilt from the saved tag still holds the written card in slot 0.
		tile.func_70310_b(saved);
		ItemStack kept = ((IInventory) TileEntity.func_70317_c(saved)).func_70301_a(0);
		assertEquals(2, kept.func_77978_p().func_74761_m("circuits").func_74745_c());
		assertArrayEquals(new Object[] { true }, c.call("wipe"));
		// wipe removes the card's whole tag, so a second wipe finds nothing to clear.
		assertNull(card.func_77978_p());
		assertArrayEquals(new Object[] { false, "Card already empty" }, c.call("wipe"));
	}

	private static String circuit(ItemStack card, int index) {
		// Reads the circuit class name stored at the given position of the card's circuits list.
		return ((NBTTagCompound) card.func_77978_p().func_74761_m("circuits").func_74743_b(index)).func_74779_i("circuit");
	}

	@Test
	public void memoryCardWriterGivesEachCardItsOwnNamedCircuitsAndHandsItOut() {
		IInventory writer = (IInventory) place("memCardWriter", 22, 70, 0);
		Computer c = computerOn((TileEntity) writer);
		writer.func_70299_a(0, new ItemStack(MineFactoryReloadedCore.rednetMemoryCardItem));
		c.call("addCircuit", 0);
		c.call("addCircuit", 2);
		c.call("write");
		// Taking the card out empties slot 0, so the second card can go in.
		ItemStack first = writer.func_70298_a(0, 1);
		assertEquals(MineFactoryReloadedCore.rednetMemoryCardItem, first.func_77973_b());
		assertNull(writer.func_70301_a(0));

		ItemStack second = new ItemStack(MineFactoryReloadedCore.rednetMemoryCardItem);
		writer.func_70299_a(0, second);
		c.call("addCircuit", 1);
		c.call("write");
		assertEquals(2, first.func_77978_p().func_74761_m("circuits").func_74745_c());
		assertEquals(MineFactoryReloadedCore.And.class.getName(), circuit(first, 0));
		assertEquals(MineFactoryReloadedCore.Not.class.getName(), circuit(first, 1));
		assertEquals(1, second.func_77978_p().func_74761_m("circuits").func_74745_c());
		assertEquals(MineFactoryReloadedCore.Or.class.getName(), circuit(second, 0));
	}

	/**
	 * A minimal energy-field receiver that only records the provider the linker hands it.
	 */
	public static class Machine extends TileEntity implements IEnergyFieldReceiver {
		IEnergyFieldProvider provider;
		public void setFieldProvider(IEnergyFieldProvider provider) { this.provider = provider; }
		public IEnergyFieldProvider getFieldProvider() { return provider; }
	}

	@Test
	public void fieldLinkerLinksReceiversToProvidersInRange() {
		TileEntityInfiniteEnergySource source = (TileEntityInfiniteEnergySource) place("infiEnergySource", 0, 80, 0);
		Machine near = new Machine(), far = new Machine();
		world.func_72837_a(20, 80, 0, near);
		world.func_72837_a(40, 80, 0, far);
		Item linker = GameRegistry.findItem("fieldLinker");
		ItemStack stack = new ItemStack(linker);

		// The first use, on the source, is recorded in the stack. Later uses link receivers within
		// range: one 20 blocks away links, one 40 blocks away does not. A new stack carries no
		// source, so using it links nothing.
		assertTrue(linker.func_77648_a(stack, server.player, world, 0, 80, 0, 1, 0, 0, 0));
		linker.func_77648_a(stack, server.player, world, 20, 80, 0, 1, 0, 0, 0);
		assertSame(source, near.provider);
		assertEquals("Machine Linked to energy field", last());
		linker.func_77648_a(stack, server.player, world, 40, 80, 0, 1, 0, 0, 0);
		assertNull(far.provider);
		assertEquals("Provider out of Range", last());
		Machine other = new Machine();
		world.func_72837_a(10, 80, 0, other);
		linker.func_77648_a(new ItemStack(linker), server.player, world, 10, 80, 0, 1, 0, 0, 0);
		assertNull(other.provider);

		NBTTagCompound tag = new NBTTagCompound();
		source.func_70310_b(tag);
		TileEntityInfiniteEnergySource loaded = (TileEntityInfiniteEnergySource) TileEntity.func_70317_c(tag);
		// The source's ID and its y position must survive a save and a rebuild from the tag.
		assertEquals(source.getID(), loaded.getID());
		assertEquals(80, loaded.getY());
	}

	private static String last() {
		return server.player.chat.get(server.player.chat.size() - 1);
	}

	@Test
	public void debugToolTellsTheTemperatureAndKeepsItsMode() {
		Item tool = GameRegistry.findItem("itmDebug");
		ItemStack stack = new ItemStack(tool);
		// A plain use reports the temperature. With the player's func_70095_a flag set, the use
		// switches the mode instead, and the tooltip then shows the mode kept in the stack.
		tool.func_77648_a(stack, server.player, world, 0, 60, 0, 1, 0, 0, 0);
		assertEquals("\u00a79[KDT]\u00a7r  Temperature: 0.8", last());
		server.player.func_70095_a(true);
		tool.func_77648_a(stack, server.player, world, 0, 60, 0, 1, 0, 0, 0);
		server.player.func_70095_a(false);
		assertEquals("\u00a79[KDT]\u00a7r Set mode to Environment", last());
		List info = new ArrayList();
		tool.func_77624_a(stack, server.player, info, false);
		assertEquals("Current mode: Environment", info.get(0));
	}

	/**
	 * Energy tile at (x, 0, 0) that stores nothing, so only its distance to other tiles matters.
	 */
	static class EnergyTile implements IEnergyTile {
		final Vec3 pos;
		EnergyTile(double x) { pos = Vec3.func_72443_a(x, 0, 0); }
		public int getStoredEnergy() { return 0; }
		public int getMaxEnergy() { return 0; }
		public int getPriority() { return 0; }
		public int injectEnergy(int energy, boolean simulate) { return 0; }
		public int drawEnergy(int energy, boolean simulate) { return 0; }
		public World getWorld() { return world; }
		public Vec3 getPosition() { return pos; }
	}

	/**
	 * Reads EnergySystem's private tiles map and each container's connections list by reflection.
	 * A tile that was never added gives a null container, and reading its field then throws
	 * NullPointerException.
	 */
	private static List links(EnergySystem sys, IEnergyTile tile) throws Exception {
		Field tiles = EnergySystem.class.getDeclaredField("tiles");
		tiles.setAccessible(true);
		Field connections = EnergyTileContainer.class.getDeclaredField("connections");
		connections.setAccessible(true);
		return (List) connections.get(((Map) tiles.get(sys)).get(tile));
	}

	/**
	 * Storage with a cap. Simulated calls report the amount they would move without changing
	 * stored.
	 */
	static class StoringTile extends EnergyTile {
		final int priority, max;
		int stored;
		StoringTile(double x, int priority, int stored, int max) {
			super(x);
			this.priority = priority;
			this.stored = stored;
			this.max = max;
		}
		public int getStoredEnergy() { return stored; }
		public int getPriority() { return priority; }
		public int injectEnergy(int energy, boolean simulate) {
			// Takes at most the free space, max - stored: offered 1000 with 0 of 600 stored, it
			// takes 600.
			int taken = Math.min(energy, max - stored);
			if (!simulate)
				stored += taken;
			return taken;
		}
		public int drawEnergy(int energy, boolean simulate) {
			// Gives at most what is stored.
			int given = Math.min(energy, stored);
			if (!simulate)
				stored -= given;
			return given;
		}
	}

	@Test
	public void energySystemMovesEnergyToTheHigherPriorityTile() throws Exception {
		EnergySystem sys = EnergySystem.getEnergySystem(world);
		StoringTile full = new StoringTile(1000, 1, 1000, 1000), empty = new StoringTile(1010, 5, 0, 600),
				far = new StoringTile(1060, 9, 0, 600);
		sys.addTile(full);
		// Each pause gives addTile time to finish linking before the next tile is added.
		Thread.sleep(50);
		sys.addTile(empty);
		Thread.sleep(50);
		sys.addTile(far);
		Thread.sleep(50);
		tick(5);
		assertEquals(600, empty.stored);
		assertEquals(400, full.stored);
		assertEquals(0, far.stored);
	}

	@Test
	public void energySystemLinksTilesWithinTwentyBlocks() throws Exception {
		EnergySystem sys = EnergySystem.getEnergySystem(world);
		// a and b are 19 apart, inside the twenty-block limit; c is 21 from b and 40 from a, so it
		// links to neither.
		EnergyTile a = new EnergyTile(0), b = new EnergyTile(19), c = new EnergyTile(40);
		sys.addTile(a);
		Thread.sleep(50);
		sys.addTile(b);
		Thread.sleep(50);
		sys.addTile(c);
		Thread.sleep(50);
		assertEquals(1, links(sys, a).size());
		assertEquals(1, links(sys, b).size());
		assertEquals(0, links(sys, c).size());
		// Removing b also drops a's link to it, and adding b again restores that link.
		sys.removeTile(b);
		assertEquals(0, links(sys, a).size());
		sys.addTile(b);
		Thread.sleep(50);
		assertEquals(1, links(sys, a).size());
	}
}
