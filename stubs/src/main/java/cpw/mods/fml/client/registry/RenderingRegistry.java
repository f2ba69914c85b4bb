// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;

public class RenderingRegistry {
    private static int nextRenderId = 40;
    private static final Map<Integer, ISimpleBlockRenderingHandler> blockRenderers = new HashMap<Integer, ISimpleBlockRenderingHandler>();

    /** Block render ids handed out in order from 40. */
    public static int getNextAvailableRenderId() {
        return nextRenderId++;
    }

    public static void registerBlockHandler(int renderId, ISimpleBlockRenderingHandler handler) {
        blockRenderers.put(renderId, handler);
    }

    public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {
        registerBlockHandler(handler.getRenderId(), handler);
    }

    /** The handler registered for a render id, or null. */
    public static ISimpleBlockRenderingHandler getBlockHandler(int renderId) {
        return blockRenderers.get(renderId);
    }

    public static void registerEntityRenderingHandler(Class entityClass, Render renderer) {
        RenderManager.field_78727_a.field_78729_o.put(entityClass, renderer);
        renderer.func_76976_a(RenderManager.field_78727_a);
    }

    /** Adds an armour texture prefix and returns its render index. */
    public static int addNewArmourRendererPrefix(String prefix) {
        String[] old = RenderBiped.field_82424_k;
        String[] prefixes = new String[old.length + 1];
        System.arraycopy(old, 0, prefixes, 0, old.length);
        prefixes[old.length] = prefix;
        RenderBiped.field_82424_k = prefixes;
        return old.length;
    }
}
