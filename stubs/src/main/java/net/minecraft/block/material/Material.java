// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block.material;

/**
 * Only three flags are kept; the game's materials also record such things as whether they burn,
 * block movement or let light through.
 */
public class Material {
    public static final Material field_76249_a = new Material(false, true, false); // air
    public static final Material field_76247_b = new Material(true, false, false); // grass
    public static final Material field_76248_c = new Material(true, false, false); // ground
    public static final Material field_76245_d = new Material(true, false, false); // wood
    public static final Material field_76246_e = new Material(true, false, false); // rock
    public static final Material field_76243_f = new Material(true, false, false); // iron
    public static final Material field_76244_g = new Material(false, true, true); // water
    public static final Material field_76256_h = new Material(false, true, true); // lava
    public static final Material field_76257_i = new Material(true, false, false); // leaves
    public static final Material field_76254_j = new Material(false, false, false); // plants
    public static final Material field_76255_k = new Material(false, true, false); // vine
    public static final Material field_76252_l = new Material(true, false, false); // sponge
    public static final Material field_76253_m = new Material(true, false, false); // cloth
    public static final Material field_76250_n = new Material(false, true, false); // fire
    public static final Material field_76251_o = new Material(true, false, false); // sand
    public static final Material field_76265_p = new Material(false, false, false); // circuits
    public static final Material field_76264_q = new Material(true, false, false); // glass
    public static final Material field_76262_s = new Material(true, false, false); // redstoneLight
    /**
     * When standing for snow this differs from the game, whose snow material is neither solid nor
     * replaceable.
     */
    public static final Material field_76259_v = new Material(true, false, false); // ice, snow
    public static final Material field_76237_B = new Material(false, false, false); // portal
    public static final Material field_76233_E = new Material(true, false, false); // piston

    private final boolean solid;
    private final boolean replaceable;
    private final boolean liquid;

    private Material(boolean solid, boolean replaceable, boolean liquid) {
        this.solid = solid;
        this.replaceable = replaceable;
        this.liquid = liquid;
    }

    public boolean func_76220_a() { // isSolid
        return solid;
    }

    public boolean func_76222_j() { // isReplaceable
        return replaceable;
    }

    public boolean func_76224_d() { // isLiquid
        return liquid;
    }
}
