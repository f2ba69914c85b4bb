/*
 * Command that writes one .xcompat file for each schematic returned by AMCore.structureGen into an
 * existing folder given as its only argument. It checks the argument count and that the path is a
 * directory, then passes every schematic to a single XCompat instance and reports each generated
 * path back to the sender.
 */
package welrevio.arsmagica.commands;

import java.io.File;
import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.structureapi.Schematic;
import welrevio.structureapi.XCompat;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;

public class GenerateXCompats extends CommandBase {

	@Override
	public String func_71517_b() {
		return "GenerateXCompats";
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {

		if (args.length != 1) {
			throw new WrongUsageException(func_71518_a(sender));
		}

		String outputFilePath = args[0];
		File file = new File(outputFilePath);

		// A missing path and a path that names a plain file both get the same usage error as a
		// wrong argument count.
		if (!file.exists() || !file.isDirectory()) {
			throw new WrongUsageException(func_71518_a(sender));
		}

		XCompat generator = new XCompat();
		ArrayList<Schematic> schematics = (ArrayList<Schematic>) AMCore.structureGen.getAllLoadedSchematics();
		for (Schematic schematic : schematics) {
			// Keeps only the text after the last slash and swaps the extension, so
			// "structures/tower.schematic" with folder "out" gives "out" + separator +
			// "tower.xcompat"; a name with no slash gives lastIndexOf -1, so the whole name is
			// kept.
			String fullOutput = outputFilePath + File.separator + schematic.getFileName().substring(schematic.getFileName().lastIndexOf("/") + 1).replace(".schematic", ".xcompat");

			generator.generateConfig(schematic, fullOutput);
			func_71522_a(sender, String.format("Generated xcompat: '%s'", fullOutput));
		}
	}

	@Override
	public String func_71518_a(ICommandSender var1) {
		return "/GenerateXCompats <output_folder_path> (must be an existing folder)";
	}

}
