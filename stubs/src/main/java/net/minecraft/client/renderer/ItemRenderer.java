// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.renderer;

public class ItemRenderer {
    public static void func_78439_a(Tessellator tessellator, float u1, float v1, float u2, float v2, int width, int height, float thickness) { // renderItemIn2D
    }
}
