// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class RenderLiving extends Render {
    protected ModelBase field_77045_g; // mainModel

    public RenderLiving(ModelBase model, float shadowSize) {
        field_77045_g = model;
        field_76989_e = shadowSize;
    }

    /**
     * Draws nothing; the game's version poses and draws the main model, calling preRenderCallback
     * first.
     */
    public void func_77031_a(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks) { // doRenderLiving
    }

    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        func_77031_a((EntityLiving) entity, x, y, z, yaw, partialTicks);
    }

    protected void func_77041_b(EntityLiving entity, float partialTicks) { // preRenderCallback
    }

    protected void func_98190_a(EntityLiving entity) { // bindEntityTexture
    }
}
