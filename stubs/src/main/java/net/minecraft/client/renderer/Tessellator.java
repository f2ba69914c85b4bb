// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Keeps only whether a batch is open; vertices are not drawn.
package net.minecraft.client.renderer;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator(); // instance
    public boolean field_78415_z; // isDrawing

    public void func_78382_b() { // startDrawingQuads
        if (field_78415_z)
            throw new IllegalStateException("Already tesselating!");
        field_78415_z = true;
    }

    public int func_78381_a() { // draw
        if (!field_78415_z)
            throw new IllegalStateException("Not tesselating!");
        field_78415_z = false;
        return 0;
    }

    public void func_78374_a(double x, double y, double z, double u, double v) { // addVertexWithUV
    }

    public void func_78380_c(int brightness) { // setBrightness
    }

    public void func_78375_b(float x, float y, float z) { // setNormal
    }
}
