// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

import cpw.mods.fml.common.registry.LanguageRegistry;

/** Translations come from the language registry; a key without one translates to itself. */
public class StatCollector {
    public static String func_74838_a(String key) { // translateToLocal
        String s = LanguageRegistry.instance().getStringLocalization(key);
        return s.length() == 0 ? key : s;
    }
}
