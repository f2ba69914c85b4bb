// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Drawing and texture binding do nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public abstract class Render {
    protected RenderManager field_76990_c; // renderManager
    protected float field_76989_e; // shadowSize

    public abstract void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks); // doRender

    protected void func_76985_a(String texture) { // loadTexture
    }

    protected boolean func_76984_a(String url, String fallback) { // loadDownloadableImageTexture
        return false;
    }

    public void func_76979_b(Entity entity, double x, double y, double z, float yaw, float partialTicks) { // doRenderShadowAndFire
    }

    public void func_76976_a(RenderManager manager) { // setRenderManager
        field_76990_c = manager;
    }
}
