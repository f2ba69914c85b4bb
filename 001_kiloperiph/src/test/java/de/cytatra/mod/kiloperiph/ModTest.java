/*
 * Base class for the mod tests. It starts one server per test class with the MineFactoryReloaded
 * core and this mod loaded, and keeps that server's first world for the subclasses. Helpers place
 * a block by registered name and return the tile at that spot, attach a Computer to a tile, and
 * advance the server a given number of ticks.
 */
package de.cytatra.mod.kiloperiph;

import cpw.mods.fml.common.registry.GameRegistry;
import dan200.computer.api.IPeripheral;
import dan200.computer.core.Computer;
import java.nio.file.Files;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import org.junit.BeforeClass;

/** Starts the mod as the example does (once per test class) and acts as the host. */
public abstract class ModTest {
	protected static MinecraftServer server;
	protected static World world;

	@BeforeClass
	public static void start() throws Exception {
		server = MinecraftServer.start(false, Files.createTempDirectory("kilo").toFile(),
				"powercrystals.minefactoryreloaded.MineFactoryReloadedCore", KilobytesPeripherals.class.getName());
		world = server.field_71305_c[0];
	}

	protected static TileEntity place(String block, int x, int y, int z) {
		// findBlock looks the block up by registered name; its id is what gets set at the
		// position.
		world.func_94575_c(x, y, z, GameRegistry.findBlock(block).field_71990_ca);
		return world.func_72796_p(x, y, z);
	}

	protected static Computer computerOn(TileEntity tile) {
		// The tile must implement IPeripheral, otherwise the cast throws ClassCastException.
		Computer c = new Computer(tile.field_70329_l);
		c.attach((IPeripheral) tile);
		return c;
	}

	protected static void tick(int n) {
		for (int i = 0; i < n; i++)
			server.tick();
	}
}
