// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block.material;

public class Material {
    public static final Material field_76246_e = new Material(); // rock
    public static final Material field_76243_f = new Material(); // iron
    public static final Material field_76264_q = new Material(); // glass
    public static final Material field_76233_E = new Material(); // piston
}
