package welrevio.structureapi;

import cpw.mods.fml.common.FMLLog;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.TreeSet;

import net.minecraft.block.Block;

/**
 * Block id remapping for a schematic saved in another installation. An .xcompat file holds one
 * "savedID=target" line per block id, where target is a block's unlocalized name (looked up among
 * the blocks registered now) or a plain id. Ids without a line, or whose name is not found, stay
 * as they are.
 */
public class XCompat
{
	private HashMap<Integer, Integer> mappings = new HashMap<Integer, Integer>();

	public void parseConfigFromFile(String fileName)
	{
		try {
			parseConfigFromResource(new FileInputStream(fileName));
		} catch (IOException e) {
			FMLLog.warning("StructureGen API >> XCompat file not found: " + fileName);
		}
	}

	public void parseConfigFromResource(InputStream stream)
	{
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.length() == 0 || line.startsWith("#") || eq < 1) continue;
				try {
					int saved = Integer.parseInt(line.substring(0, eq).trim());
					String target = line.substring(eq + 1).trim();
					Integer id = lookup(target);
					if (id != null) mappings.put(saved, id);
				} catch (NumberFormatException e) {
					FMLLog.warning("StructureGen API >> Bad XCompat line: " + line);
				}
			}
			in.close();
		} catch (IOException e) {
			FMLLog.warning("StructureGen API >> XCompat could not be read: " + e.getMessage());
		}
	}

	private Integer lookup(String target)
	{
		try {
			return Integer.parseInt(target);
		} catch (NumberFormatException e) {
			for (Block block : Block.field_71973_m)
				if (block != null && target.equals(block.func_71917_a())) return block.field_71990_ca;
			return null;
		}
	}

	public int getMappedID(int savedID)
	{
		Integer id = mappings.get(savedID);
		return id == null ? savedID : id;
	}

	/**
	 * Writes one line per distinct block id in the schematic, naming the block registered under
	 * that id now (air and unknown ids keep their number).
	 */
	public void generateConfig(Schematic schematic, String outputFile)
	{
		TreeSet<Integer> ids = new TreeSet<Integer>();
		for (BlockDec[][] plane : schematic.blocks)
			for (BlockDec[] row : plane)
				for (BlockDec dec : row)
					ids.add(dec.blockID);
		try {
			PrintWriter out = new PrintWriter(outputFile, "UTF-8");
			out.println("# " + schematic.getFileName() + ": saved block id = block name (or id)");
			for (int id : ids)
			{
				Block block = id > 0 && id < Block.field_71973_m.length ? Block.field_71973_m[id] : null;
				out.println(id + "=" + (block != null ? block.func_71917_a() : String.valueOf(id)));
			}
			out.close();
		} catch (IOException e) {
			FMLLog.warning("StructureGen API >> Could not write XCompat file " + outputFile);
		}
	}
}
