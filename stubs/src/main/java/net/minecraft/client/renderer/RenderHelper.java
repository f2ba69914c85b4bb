// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Lighting is not set up here.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74518_a() { // disableStandardItemLighting
    }

    public static void func_74519_b() { // enableStandardItemLighting
    }
}
