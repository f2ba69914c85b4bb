// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.model;

public class ModelRenderer {
    public float field_78801_a; // textureWidth
    public float field_78799_b; // textureHeight
    public float field_78800_c; // rotationPointX
    public float field_78797_d; // rotationPointY
    public float field_78798_e; // rotationPointZ
    public float field_78795_f; // rotateAngleX
    public float field_78796_g; // rotateAngleY
    public float field_78808_h; // rotateAngleZ
    public boolean field_78809_i; // mirror

    public ModelRenderer(ModelBase model) {
        model.field_78092_r.add(this);
        field_78801_a = model.field_78090_t;
        field_78799_b = model.field_78089_u;
    }

    public ModelRenderer(ModelBase model, int u, int v) {
        this(model);
    }

    /**
     * Neither addBox form adds a box here, and the u, v texture offset given to the constructor is
     * ignored; the game keeps both.
     */
    public ModelRenderer func_78789_a(float x, float y, float z, int w, int h, int d) { // addBox
        return this;
    }

    public void func_78790_a(float x, float y, float z, int w, int h, int d, float grow) { // addBox
    }

    public void func_78793_a(float x, float y, float z) { // setRotationPoint
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    public ModelRenderer func_78787_b(int width, int height) { // setTextureSize
        field_78801_a = width;
        field_78799_b = height;
        return this;
    }

    public void func_78785_a(float scale) { // render
    }
}
