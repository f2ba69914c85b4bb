/*
 * Reads a journal resource line by line. Before the first "---" line only "title:" and "author:"
 * lines count. After it, every line is appended to the current part until the next "---" closes
 * it. Each finished part is trimmed, and the Story is filed under its title, where getByTitle
 * finds it.
 */
package welrevio.arsmagica.spells.custom;

import cpw.mods.fml.common.FMLLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import welrevio.arsmagica.AMCore;

/**
 * Loads the journals (".jrn" resources next to AMCore). A journal is plain UTF-8 text: a
 * "title:" line, an "author:" line, then its parts, each begun by a line holding only "---".
 */
public class StoryManager
{
	public static final StoryManager INSTANCE = new StoryManager();

	/**
	 * Keyed by title, so a later journal with the same title replaces the earlier one.
	 */
	private HashMap<String, Story> stories = new HashMap<String, Story>();

	public void AddStory(String resource)
	{
		InputStream stream = AMCore.class.getResourceAsStream(resource);
		if (stream == null)
		{
			FMLLog.warning("Ars Magica >> Journal not found: " + resource, new Object[0]);
			return;
		}
		// Without a "title:" line the resource path itself becomes the title, and the author stays
		// empty.
		String title = resource, author = "";
		ArrayList<String> parts = new ArrayList<String>();
		StringBuilder part = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				// For example, the lines "title: A", "---", "hi", "---", "yo" give parts "hi" and
				// "yo". A file with no "---" line yields a story with no parts.
				if (line.trim().equals("---"))
				{
					if (part != null) parts.add(part.toString().trim());
					part = new StringBuilder();
				}
				else if (part != null) part.append(line).append('\n');
				else if (line.startsWith("title:")) title = line.substring(6).trim();
				else if (line.startsWith("author:")) author = line.substring(7).trim();
			}
			in.close();
		} catch (IOException e) {
			FMLLog.warning("Ars Magica >> Journal could not be read: " + resource, new Object[0]);
			return;
		}
		// The last part has no closing "---", so it is added here once the stream ends.
		if (part != null) parts.add(part.toString().trim());
		stories.put(title, new Story(title, author, parts));
	}

	public Story getByTitle(String title)
	{
		// Returns null when no loaded journal has this title.
		return stories.get(title);
	}
}
