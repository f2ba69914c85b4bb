// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Translations by language and key; names given to blocks and items go under their ".name" key. */
public class LanguageRegistry {
    private static final LanguageRegistry INSTANCE = new LanguageRegistry();
    private final Map<String, Map<String, String>> languages = new HashMap<String, Map<String, String>>();

    public static LanguageRegistry instance() {
        return INSTANCE;
    }

    public void addStringLocalization(String key, String value) {
        addStringLocalization(key, "en_US", value);
    }

    public void addStringLocalization(String key, String lang, String value) {
        Map<String, String> table = languages.get(lang);
        if (table == null)
            languages.put(lang, table = new HashMap<String, String>());
        table.put(key, value);
    }

    /** The en_US text for a key, or "". */
    public String getStringLocalization(String key) {
        // FML first looks the key up in the game's current language and falls back to en_US only
        // when that gives "". This stub always reads en_US.
        return getStringLocalization(key, "en_US");
    }

    public String getStringLocalization(String key, String lang) {
        Map<String, String> table = languages.get(lang);
        String value = table == null ? null : table.get(key);
        return value == null ? "" : value;
    }

    public void addNameForObject(Object object, String lang, String name) {
        String key;
        if (object instanceof ItemStack)
            key = ((ItemStack) object).func_77977_a();
        else if (object instanceof Item)
            key = ((Item) object).func_77658_a();
        else if (object instanceof Block)
            key = ((Block) object).func_71917_a();
        else
            throw new IllegalArgumentException("Illegal object for naming " + object);
        addStringLocalization(key + ".name", lang, name);
    }

    public static void addName(Object object, String name) {
        INSTANCE.addNameForObject(object, "en_US", name);
    }
}
