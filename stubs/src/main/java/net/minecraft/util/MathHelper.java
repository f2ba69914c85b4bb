// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

public class MathHelper {
    /**
     * Math.sin and Math.cos here; the game reads a 65536-entry table, so values differ slightly.
     */
    public static float func_76126_a(float f) { // sin
        return (float) Math.sin(f);
    }

    public static float func_76134_b(float f) { // cos
        return (float) Math.cos(f);
    }

    public static float func_76129_c(float f) { // sqrt_float
        return (float) Math.sqrt(f);
    }

    public static float func_76133_a(double d) { // sqrt_double
        return (float) Math.sqrt(d);
    }

    public static int func_76141_d(float f) { // floor_float
        return (int) Math.floor(f);
    }

    public static int func_76128_c(double d) { // floor_double
        return (int) Math.floor(d);
    }

    public static int func_76123_f(float f) { // ceiling_float_int
        return (int) Math.ceil(f);
    }

    public static float func_76142_g(float angle) { // wrapAngleTo180_float
        angle %= 360.0F;
        if (angle >= 180.0F)
            angle -= 360.0F;
        if (angle < -180.0F)
            angle += 360.0F;
        return angle;
    }
}
