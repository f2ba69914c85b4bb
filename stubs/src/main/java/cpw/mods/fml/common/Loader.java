// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the loaded mods by id. */
public class Loader {
    private static final Map<String, Object> mods = new LinkedHashMap<String, Object>();

    public static boolean isModLoaded(String modid) {
        return mods.containsKey(modid);
    }

    /** Called by the loading host for each mod it constructs. */
    public static void addMod(String modid, Object mod) {
        mods.put(modid, mod);
    }
}
