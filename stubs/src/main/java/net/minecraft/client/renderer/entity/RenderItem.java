// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class RenderItem extends Render {
    public float field_77023_b; // zLevel

    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
