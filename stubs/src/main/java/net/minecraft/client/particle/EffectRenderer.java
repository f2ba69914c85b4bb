// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Holds the particles of the client world by layer and ticks them.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.world.World;

public class EffectRenderer {
    protected World field_78878_a; // worldObj
    protected RenderEngine field_78877_c; // renderer
    private final List[] fxLayers = new List[4];

    public EffectRenderer(World world, RenderEngine renderer) {
        field_78878_a = world;
        field_78877_c = renderer;
        for (int i = 0; i < fxLayers.length; i++)
            fxLayers[i] = new ArrayList();
    }

    /** addEffect: at most 4000 per layer, the oldest goes first. */
    public void func_78873_a(EntityFX fx) {
        List layer = fxLayers[fx.func_70537_b()];
        if (layer.size() >= 4000)
            layer.remove(0);
        layer.add(fx);
    }

    public void func_78868_a() { // updateEffects
        for (List layer : fxLayers) {
            for (int i = 0; i < layer.size(); i++) {
                EntityFX fx = (EntityFX) layer.get(i);
                fx.func_70071_h_();
                if (fx.field_70128_L)
                    layer.remove(i--);
            }
        }
    }

    public void func_78870_a(World world) { // clearEffects
        field_78878_a = world;
        for (List layer : fxLayers)
            layer.clear();
    }
}
