// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// The special renderers by tile entity class. Drawing does nothing.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRenderer {
    public static TileEntityRenderer field_76963_a = new TileEntityRenderer(); // instance
    public Map field_76966_m = new HashMap(); // specialRendererMap

    public void func_76949_a(TileEntity te, double x, double y, double z, float partialTicks) { // renderTileEntityAt
    }
}
