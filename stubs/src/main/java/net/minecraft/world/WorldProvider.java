// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

/** A dimension: its id and whether it has a sky. */
public class WorldProvider {
    public World field_76579_a; // worldObj
    public int field_76574_g; // dimensionId
    public boolean field_76576_e; // hasNoSky
    public boolean field_76575_d; // isHellWorld

    public static WorldProvider func_76570_a(int dimension) { // getProviderForDimension
        WorldProvider p = new WorldProvider();
        p.field_76574_g = dimension;
        p.field_76575_d = dimension == -1;
        p.field_76576_e = dimension == -1;
        return p;
    }

    public final void func_76558_a(World world) { // registerWorld
        field_76579_a = world;
    }

    public boolean func_76569_d() { // isSurfaceWorld
        return field_76574_g == 0;
    }

    /** Forge: the height used for generation (128 under a roof). */
    public int getActualHeight() {
        return field_76576_e ? 128 : 256;
    }

    /** Forge: the world's time of day. */
    public long getWorldTime() {
        return field_76579_a.func_72912_H().func_76073_f();
    }
}
