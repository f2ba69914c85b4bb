// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;

public class RenderBiped extends RenderLiving {
    /** bipedArmorFilenamePrefix: armour texture names by render index. */
    public static String[] field_82424_k = new String[] { "cloth", "chain", "iron", "diamond", "gold" };

    public RenderBiped(ModelBiped model, float shadowSize) {
        super(model, shadowSize);
    }
}
