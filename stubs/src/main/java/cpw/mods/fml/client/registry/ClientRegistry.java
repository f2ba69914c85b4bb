// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.client.registry;

import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;

public class ClientRegistry {
    public static void bindTileEntitySpecialRenderer(Class tileEntityClass, TileEntitySpecialRenderer renderer) {
        TileEntityRenderer.field_76963_a.field_76966_m.put(tileEntityClass, renderer);
        renderer.func_76893_a(TileEntityRenderer.field_76963_a);
    }
}
