// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Textures are not loaded: binding does nothing.
package net.minecraft.client.renderer;

public class RenderEngine {
    public void func_98187_b(String texture) { // bindTexture
    }

    public void func_98185_a() { // resetBoundTexture
    }

    public void func_78356_a(String url, Object imageBuffer) { // obtainImageData
    }

    public int func_78350_a(String url, String fallback) { // getTextureForDownloadableImage
        return 0;
    }
}
