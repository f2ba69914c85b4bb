// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

public abstract class TileEntitySpecialRenderer {
    protected TileEntityRenderer field_76899_a; // tileEntityRenderer

    public abstract void func_76894_a(TileEntity te, double x, double y, double z, float partialTicks); // renderTileEntityAt

    public void func_76893_a(TileEntityRenderer renderer) { // setTileEntityRenderer
        field_76899_a = renderer;
    }
}
