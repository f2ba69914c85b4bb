// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.player.EntityPlayer;

public class RenderPlayer extends RenderLiving {
    public RenderPlayer() {
        super(new ModelBiped(0.0F), 0.5F);
    }

    public void func_82441_a(EntityPlayer player) { // renderFirstPersonArm
    }
}
