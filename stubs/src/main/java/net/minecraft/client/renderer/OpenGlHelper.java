// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77476_b = 33985; // lightmapTexUnit (GL_TEXTURE1)

    public static void func_77475_a(int unit, float u, float v) { // setLightmapTextureCoords
    }
}
