/*
 * JUnit tests that drive peripherals through a Computer attached to a placed tile. They cover the
 * CPU task queue and its saved state, the zapper's energy cost, range and messages,
 * booster-extended range, player-editor properties set through registered handlers, and UDP
 * between advanced modems. Each test places its tile at its own coordinates in the world shared by
 * the class. It calls Lua methods by name, then checks returned arrays, queued events or tile
 * state.
 */
package de.cytatra.mod.kiloperiph;

import static org.junit.Assert.*;

import dan200.computer.core.Computer;
import de.cytatra.lib.ccvalueapi.values.LuaValue;
import de.cytatra.lib.ccvalueapi.values.Varargs;
import de.cytatra.mod.kiloperiph.api.ICPUTask;
import de.cytatra.mod.kiloperiph.api.IPlayerPropertyHandler;
import de.cytatra.mod.kiloperiph.api.KiloRegistry;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityAdvancedModem;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityZapper;
import java.util.Arrays;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;
import org.junit.Test;

public class ComputerJobsTest extends ModTest {
	/**
	 * Expects the call to throw Computer.LuaException with exactly this message.
	 */
	private static void assertLuaError(String message, Computer c, String method, Object... args) {
		try {
			c.call(method, args);
			// fail throws AssertionError, which this catch does not take, so a call that returns
			// normally fails the test.
			fail("no Lua error from " + method);
		} catch (Computer.LuaException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void cpuRunsQueuedTasksAfterTheirProcessingTime() {
		KiloRegistry.registerCPUTask(new ICPUTask() {
			public String getName() { return "double"; }
			public Varargs doTask(Varargs args) { return new Varargs(args.checkint(2) * 2); }
			// Three ticks of processing: after two ticks no event may be queued yet, and after the
			// third the result must be.
			public int getProcessingTime() { return 3; }
			public double getHeatPerTick() { return 0; }
		});
		TileEntity cpu = place("extCPU", 10, 60, 10);
		Computer c = computerOn(cpu);
		assertEquals("cpu", c.getType());

		// The task reads argument 2 because argument 1 is the task name, so 21 * 2 = 42 arrives as
		// the double 42.0.
		c.call("doTask", "double", 21);
		tick(2);
		assertNull(c.pullEvent());
		tick(1);
		assertArrayEquals(new Object[] { "cpu_done", "double", 42.0 }, c.pullEvent());

		c.call("doTask", "double", 1);
		c.call("doTask", "double", 2);
		// Six ticks cover two tasks of three ticks each. Their events must come out in the order
		// the tasks were queued.
		tick(6);
		assertArrayEquals(new Object[] { "cpu_done", "double", 2.0 }, c.pullEvent());
		assertArrayEquals(new Object[] { "cpu_done", "double", 4.0 }, c.pullEvent());

		assertLuaError("Unknown task", c, "doTask", "nothing");

		// The tile loads a tag with heat 42 and dead true, writes itself out, and a tile rebuilt
		// from that tag must write the same values again. Both fields therefore have to pass
		// through the save.
		NBTTagCompound saved = new NBTTagCompound();
		saved.func_74776_a("heat", 42F);
		saved.func_74757_a("dead", true);
		cpu.func_70307_a(saved);
		NBTTagCompound tag = new NBTTagCompound();
		cpu.func_70310_b(tag);
		NBTTagCompound again = new NBTTagCompound();
		TileEntity.func_70317_c(tag).func_70310_b(again);
		assertEquals(42F, again.func_74760_g("heat"), 0);
		assertTrue(again.func_74767_n("dead"));
	}

	@Test
	public void zapperDamagesPlayersInRangeForEnergy() {
		EntityPlayer p = server.player;
		p.func_70606_j(20);
		TileEntityZapper zapper = (TileEntityZapper) place("zapper", 0, 60, 0);
		Computer c = computerOn(zapper);
		// A fresh zapper stores no energy, so zap returns false and a message instead of raising a
		// Lua error.
		assertArrayEquals(new Object[] { false, "Not enough energy stored" }, c.call("zap", "Player", 5));
		zapper.getPowerProvider().receiveEnergy(100000, ForgeDirection.UP);

		double distance = p.func_70011_f(0, 60, 0);
		assertArrayEquals(new Object[] { true, 0.0 }, c.call("zap", "Player", 5));
		assertEquals(15, p.func_70630_aN());
		// The cost is (int)(200 * distance) * damage. At a distance of 4.5 and damage 5 that is
		// 900 * 5 = 4500 taken from the store.
		assertEquals(100000 - (int) (200 * distance) * 5, zapper.getPowerProvider().getEnergyStored(), 0.01);

		c.call("zap", "Player", 12, true);
		assertEquals(12, p.func_70630_aN());

		// With the comment "bye", the test expects the special message with the player name and
		// comment filled in.
		c.call("zap", "Player", 12, false, "bye");
		assertFalse(p.func_70089_S());
		assertEquals("Player was zapped: bye", p.chat.get(p.chat.size() - 1));

		// An unknown name and a player 25 blocks away both report out of range; 25 is beyond the
		// default base range of 10.
		assertArrayEquals(new Object[] { false, "Player out of range" }, c.call("zap", "Nobody"));
		p.func_70606_j(20);
		p.func_70107_b(0, 60, 25);
		assertArrayEquals(new Object[] { false, "Player out of range" }, c.call("zap", "Player"));
		p.func_70107_b(0.5, 64, 0.5);

		Map stats = (Map) c.call("getEnergyStats")[0];
		// The expected maximum is 200 * 60 * 30 = 360000; 30 is also the default maximum range.
		assertEquals(200 * 60 * 30.0, stats.get("max"));
		assertEquals((double) zapper.getPowerProvider().getEnergyStored(), (Double) stats.get("stored"), 0.01);
	}

	@Test
	public void zapperRangeGrowsWithBoostersUpToTheMaximum() {
		Block booster = new Block(3000, net.minecraft.block.material.Material.field_76243_f);
		// Each booster adds 15: 10 with none, 25 with one, and 40 with two, which is capped at the
		// default maximum of 30.
		KiloRegistry.addBoosterBlock(booster, 15);
		Computer c = computerOn(place("zapper", 20, 60, 20));
		assertArrayEquals(new Object[] { 10.0 }, c.call("getRange"));
		world.func_94575_c(20, 61, 20, 3000);
		assertArrayEquals(new Object[] { 25.0 }, c.call("getRange"));
		world.func_94575_c(20, 62, 20, 3000);
		assertArrayEquals(new Object[] { 30.0 }, c.call("getRange"));
	}

	@Test
	public void playerEditorSetsPropertiesThroughTheirHandler() {
		final Object[] got = new Object[2];
		KiloRegistry.addPlayerPropertyHandler(new IPlayerPropertyHandler() {
			public String[] getProperties() { return new String[] { "food", "health" }; }
			// Properties are numbered from 0 in getProperties order, so "health" reaches set with
			// index 1.
			public void set(int index, LuaValue value, EntityPlayer player) { got[0] = index; got[1] = player; player.func_70606_j(value.checkint()); }
			public LuaValue get(int index, EntityPlayer player) { return null; }
		});
		Computer c = computerOn(place("playerEditor", 30, 60, 30));
		Object handle = c.call("getHandlePlayer", "Player")[0];
		c.call("setProperty", handle, "health", 7);
		assertEquals(Arrays.asList(1, server.player), Arrays.asList(got));
		assertEquals(7, server.player.func_70630_aN());

		// A handle that was never issued and a property no handler lists both raise Lua errors. An
		// unknown player name returns no values at all.
		assertLuaError("Invalid Handle", c, "setProperty", 99, "health", 1);
		assertLuaError("Invalid Property", c, "setProperty", handle, "mana", 1);
		assertEquals(0, c.call("getHandlePlayer", "Nobody").length);
	}

	@Test
	public void modemsSendUdpMessagesByTheirId() {
		TileEntityAdvancedModem a = (TileEntityAdvancedModem) place("advModem", 40, 60, 40);
		TileEntityAdvancedModem b = (TileEntityAdvancedModem) place("advModem", 41, 60, 40);
		Computer ca = computerOn(a), cb = computerOn(b);
		// A successful sendUDP returns nothing. The receiver's event carries the sender's ID and
		// the two numbers, all as doubles.
		assertEquals(0, ca.call("sendUDP", b.ID, 1, 2, "hello").length);
		assertArrayEquals(new Object[] { "modem_udp_message", (double) a.ID, 1.0, 2.0, "hello" }, cb.pullEvent());

		NBTTagCompound tag = new NBTTagCompound();
		b.func_70310_b(tag);
		TileEntityAdvancedModem loaded = (TileEntityAdvancedModem) TileEntity.func_70317_c(tag);
		// The modem ID must survive a save and a rebuild from the tag.
		assertEquals(b.ID, loaded.ID);

		// No modem has the ID b.ID + 1 here, so the send fails with false and a message rather
		// than a Lua error.
		assertArrayEquals(new Object[] { false, "Target modem offline" }, ca.call("sendUDP", b.ID + 1, 1, 2, "x"));
	}
}
