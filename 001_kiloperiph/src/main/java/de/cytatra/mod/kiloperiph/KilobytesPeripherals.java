/*
 * Starts the mod. Pre-initialization loads the suggested config file, copies the zapper and rednet
 * settings into public static fields, and constructs nine blocks and two items. It then saves the
 * config and registers a tick handler for the server side only. Recipes are registered later, in
 * post-initialization. Other code reads the static fields directly, so they hold Java defaults
 * (null, 0, false) until preInit has run. Both log methods write through one named
 * java.util.logging logger.
 */
package de.cytatra.mod.kiloperiph;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import de.cytatra.mod.kiloperiph.block.BlockAdvancedModem;
import de.cytatra.mod.kiloperiph.block.BlockCPU;
import de.cytatra.mod.kiloperiph.block.BlockContainer;
import de.cytatra.mod.kiloperiph.block.BlockInfiniteEnergySource;
import de.cytatra.mod.kiloperiph.block.BlockPRCMemCardWriter;
import de.cytatra.mod.kiloperiph.block.BlockPlayerEditor;
import de.cytatra.mod.kiloperiph.block.BlockRednetController;
import de.cytatra.mod.kiloperiph.block.BlockWebinterface;
import de.cytatra.mod.kiloperiph.block.BlockZapper;
import de.cytatra.mod.kiloperiph.block.InvisibleBlock;
import de.cytatra.mod.kiloperiph.item.Item;
import de.cytatra.mod.kiloperiph.item.ItemDebug;
import de.cytatra.mod.kiloperiph.item.ItemFieldLinker;
import de.cytatra.mod.kiloperiph.misc.TickHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraftforge.common.Configuration;

@Mod(modid = "KilobytesPeripherals", name = "Kilobytes Peripherals", dependencies = "after:MineFactoryReloaded")
public class KilobytesPeripherals {
	public static Configuration config;
	public static boolean cablePlate;
	public static String zapperMessageRegular;
	public static String zapperMessageSpecial;
	public static int maxZapperRange;
	public static int baseZapperRange;
	public static boolean zapperUseEnergy;

	private static final Logger logger = Logger.getLogger("KilobytesPeripherals");

	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {
		// The config is loaded before the block and item constructors run, because they add their
		// id entries to it. It is saved only after all of them have done so.
		config = new Configuration(event.getSuggestedConfigurationFile());
		config.load();
		// Each get both reads the value and adds the key with its default when the file lacks it,
		// so the save below writes out a complete file.
		baseZapperRange = config.get("zapper", "baseRange", 10).getInt();
		maxZapperRange = config.get("zapper", "maxRange", 30).getInt();
		zapperUseEnergy = config.get("zapper", "useEnergy", true).getBoolean(true);
		// ${PLAYER} and ${COMMENT} are placeholders. With the special message, player Player and
		// comment "bye", the result is "Player was zapped: bye".
		zapperMessageRegular = config.get("zapper", "messageRegular", "${PLAYER} was zapped").getString();
		zapperMessageSpecial = config.get("zapper", "messageSpecial", "${PLAYER} was zapped: ${COMMENT}").getString();
		cablePlate = config.get("rednet", "cablePlate", false).getBoolean(false);

		new BlockWebinterface();
		new BlockZapper();
		new BlockInfiniteEnergySource();
		new BlockCPU();
		new BlockPlayerEditor();
		new BlockRednetController();
		new InvisibleBlock();
		new BlockAdvancedModem();
		new BlockPRCMemCardWriter();
		new ItemFieldLinker();
		new ItemDebug();
		config.save();

		// Registered for Side.SERVER, so the handler does not tick on a client.
		TickRegistry.registerTickHandler(new TickHandler(), Side.SERVER);
	}

	@Mod.PostInit
	public void postInit(FMLPostInitializationEvent event) {
		// After the other mods' init, so the rednet recipe finds their blocks.
		BlockContainer.registerRecipes();
		Item.registerRecipes();
	}

	public static void log(Throwable t) {
		// The throwable's toString becomes the message, and the throwable itself is passed along
		// so its stack trace is logged.
		logger.log(Level.WARNING, t.toString(), t);
	}

	public static void logDebug(Object o) {
		// FINE is dropped unless the logger level is lowered. String.valueOf turns a null argument
		// into "null" instead of throwing.
		logger.fine(String.valueOf(o));
	}
}
