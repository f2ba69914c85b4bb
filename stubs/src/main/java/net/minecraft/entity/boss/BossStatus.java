// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.boss;

/** The boss bar the client shows: the last boss told, its health share and name. */
public final class BossStatus {
    public static float field_82828_a; // healthScale
    public static int field_82826_b; // statusBarLength
    public static String field_82827_c; // bossName
    public static boolean field_82825_d; // hasColorModifier

    public static void func_82824_a(IBossDisplayData boss, boolean colorModifier) { // setBossStatus
        field_82828_a = (float) boss.func_70968_i() / (float) boss.func_70667_aM();
        field_82826_b = 100;
        field_82827_c = boss.func_70023_ak();
        field_82825_d = colorModifier;
    }
}
