// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the loaded mods by id, and which mod is being loaded. */
public class Loader {
    private static final Map<String, Object> mods = new LinkedHashMap<String, Object>();
    private static String activeModId;

    public static boolean isModLoaded(String modid) {
        return mods.containsKey(modid);
    }

    /** Called by the loading host for each mod it constructs. */
    public static void addMod(String modid, Object mod) {
        mods.put(modid, mod);
    }

    /** The id a mod object was loaded under, or null. */
    public static String modIdOf(Object mod) {
        for (Map.Entry<String, Object> e : mods.entrySet())
            if (e.getValue() == mod)
                return e.getKey();
        return null;
    }

    /** The host sets the mod whose code it is running (null between mods). */
    public static void setActiveMod(String modid) {
        activeModId = modid;
    }

    public static String activeModId() {
        return activeModId;
    }
}
