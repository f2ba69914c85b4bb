// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.audio;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Sounds by name: "a/b2.ogg" is kept under "a.b" (extension and trailing digits dropped). */
public class SoundPool {
    private final Random rand = new Random();
    private final Map<String, List<SoundPoolEntry>> nameToSoundPoolEntriesMapping = new HashMap<String, List<SoundPoolEntry>>();

    public SoundPoolEntry func_77459_a(String name, File file) { // addSound
        try {
            String key = name.substring(0, name.indexOf("."));
            // Trailing digits are always stripped here; the game's pool strips them only when it
            // picks sounds at random, as for effects but not music.
            while (Character.isDigit(key.charAt(key.length() - 1)))
                    key = key.substring(0, key.length() - 1);
            key = key.replaceAll("/", ".");
            List<SoundPoolEntry> list = nameToSoundPoolEntriesMapping.get(key);
            if (list == null)
                nameToSoundPoolEntriesMapping.put(key, list = new ArrayList<SoundPoolEntry>());
            SoundPoolEntry entry = new SoundPoolEntry(name, file.toURI().toURL());
            list.add(entry);
            return entry;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    public SoundPoolEntry func_77458_a(String name) { // getRandomSoundFromSoundPool
        List<SoundPoolEntry> list = nameToSoundPoolEntriesMapping.get(name);
        return list == null ? null : list.get(rand.nextInt(list.size()));
    }
}
