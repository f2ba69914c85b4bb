// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class MinecraftForgeClient {
    private static final Map<Integer, IItemRenderer> customItemRenderers = new HashMap<Integer, IItemRenderer>();

    public static void registerItemRenderer(int itemID, IItemRenderer renderer) {
        customItemRenderers.put(itemID, renderer);
    }

    /** The renderer of the stack's item if it handles this render type, else null. */
    public static IItemRenderer getItemRenderer(ItemStack item, IItemRenderer.ItemRenderType type) {
        IItemRenderer renderer = customItemRenderers.get(item.field_77993_c);
        return renderer != null && renderer.handleRenderType(item, type) ? renderer : null;
    }
}
