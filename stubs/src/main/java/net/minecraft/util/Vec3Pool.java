// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

/** The world's vector pool: hands out new vectors. */
public class Vec3Pool {
    public Vec3 func_72345_a(double x, double y, double z) { // getVecFromPool
        return Vec3.func_72443_a(x, y, z);
    }
}
