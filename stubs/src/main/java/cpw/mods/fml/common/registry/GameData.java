// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.Loader;
import net.minecraft.item.Item;

/** Every item by id with the mod that was loading when it was made ("Minecraft" for the game's). */
public class GameData {
    private static Map<Integer, ItemData> idMap = new HashMap<Integer, ItemData>();

    public static void newItemAdded(Item item) {
        String modId = Loader.activeModId();
        idMap.put(item.field_77779_bT, new ItemData(item, modId == null ? "Minecraft" : modId));
    }

    public static ItemData getItemData(int id) {
        return idMap.get(id);
    }
}
