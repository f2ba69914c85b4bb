// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.registry;

import net.minecraft.item.Item;

/** Which mod made an item. */
public class ItemData {
    private final String modId;

    public ItemData(Item item, String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }
}
