// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c; // bipedHead
    public ModelRenderer field_78115_e; // bipedBody
    public ModelRenderer field_78112_f; // bipedRightArm
    public ModelRenderer field_78113_g; // bipedLeftArm
    public ModelRenderer field_78123_h; // bipedRightLeg
    public ModelRenderer field_78124_i; // bipedLeftLeg

    public ModelBiped() {
        this(0.0F);
    }

    public ModelBiped(float grow) {
        this(grow, 0.0F, 64, 32);
    }

    /**
     * The game's model also builds headwear, ear and cloak parts and overrides setRotationAngles
     * to swing the limbs; this stub makes only these six parts and never poses them.
     */
    public ModelBiped(float grow, float yOffset, int textureWidth, int textureHeight) {
        field_78090_t = textureWidth;
        field_78089_u = textureHeight;
        field_78116_c = part(0, 0, -4, -8, -4, 8, 8, 8, grow, 0, yOffset, 0);
        field_78115_e = part(16, 16, -4, 0, -2, 8, 12, 4, grow, 0, yOffset, 0);
        field_78112_f = part(40, 16, -3, -2, -2, 4, 12, 4, grow, -5, 2 + yOffset, 0);
        field_78113_g = part(40, 16, -1, -2, -2, 4, 12, 4, grow, 5, 2 + yOffset, 0);
        field_78113_g.field_78809_i = true;
        field_78123_h = part(0, 16, -2, 0, -2, 4, 12, 4, grow, -1.9F, 12 + yOffset, 0);
        field_78124_i = part(0, 16, -2, 0, -2, 4, 12, 4, grow, 1.9F, 12 + yOffset, 0);
        field_78124_i.field_78809_i = true;
    }

    private ModelRenderer part(int u, int v, float x, float y, float z, int w, int h, int d, float grow, float px, float py, float pz) {
        ModelRenderer r = new ModelRenderer(this, u, v);
        r.func_78790_a(x, y, z, w, h, d, grow);
        r.func_78793_a(px, py, pz);
        return r;
    }
}
