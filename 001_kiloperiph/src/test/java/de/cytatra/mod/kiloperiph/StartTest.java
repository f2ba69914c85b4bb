/*
 * Starts a server with only this mod in a fresh directory. Reading the config file written there,
 * it checks that each block, item and tile entity was registered under its name and configured id,
 * and that the server tick handler is in place.
 */
package de.cytatra.mod.kiloperiph;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import de.cytatra.mod.kiloperiph.misc.TickHandler;
import de.cytatra.mod.kiloperiph.tileentity.*;
import java.io.File;
import java.nio.file.Files;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.Configuration;
import org.junit.Test;

public class StartTest {
	@Test
	public void startRegistersBlocksItemsAndTilesUnderTheirConfigIds() throws Exception {
		File dir = Files.createTempDirectory("kilo").toFile();
		MinecraftServer.start(false, dir, KilobytesPeripherals.class.getName());
		// A second Configuration reads the file that preInit saved, so the ids can be compared
		// with what was registered.
		Configuration cfg = new Configuration(new File(dir, "config/KilobytesPeripherals.cfg"));

		String[] blocks = { "webinterface", "zapper", "infiEnergySource", "extCPU", "playerEditor", "rednetcontroller", "invisblock", "advModem", "memCardWriter" };
		for (String name : blocks) {
			Block block = GameRegistry.findBlock(name);
			assertNotNull(name, block);
			assertTrue(name, cfg.hasKey("block", name));
			// Block.field_71973_m is indexed by block id, so the configured id must point at the
			// very block found by name.
			assertSame(name, block, Block.field_71973_m[cfg.getBlock(name, 0).getInt()]);
		}
		// playerEditor and rednetcontroller share the default 2349: the second one got a free id
		assertEquals(2349, GameRegistry.findBlock("playerEditor").field_71990_ca);
		assertNotEquals(2349, GameRegistry.findBlock("rednetcontroller").field_71990_ca);

		Item linker = GameRegistry.findItem("fieldLinker"), debug = GameRegistry.findItem("itmDebug");
		// Item ids are shifted by 256 in the item table: the field linker sits at 23456 + 256 =
		// 23712, the same offset used for itmDebug below.
		assertEquals(23456 + 256, linker.field_77779_bT);
		assertNotEquals(linker.field_77779_bT, debug.field_77779_bT);
		assertSame(debug, Item.field_77698_e[cfg.getItem("itmDebug", 0).getInt() + 256]);

		// tiles and tileNames pair up by index; invisblock has no tile entity and is absent from
		// both.
		Class[] tiles = { TileEntityWebinterface.class, TileEntityZapper.class, TileEntityInfiniteEnergySource.class, TileEntityCPU.class,
				TileEntityPlayerEditor.class, TileEntityRednetController.class, TileEntityAdvancedModem.class, TileEntityPRCMemCardWriter.class };
		String[] tileNames = { "webinterface", "zapper", "infiEnergySource", "extCPU", "playerEditor", "rednetcontroller", "advModem", "memCardWriter" };
		for (int i = 0; i < tiles.length; i++)
			assertEquals(tiles[i], TileEntity.getClassFor(tileNames[i]));

		assertTrue(TickRegistry.handlers(Side.SERVER).get(0) instanceof TickHandler);
	}
}
