// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.storage;

/** A world's name, spawn point, times and weather flags. */
public class WorldInfo {
    private long field_76100_a = new java.util.Random().nextLong(); // randomSeed
    private String field_76106_k; // levelName
    private int field_76099_c, field_76096_d = 64, field_76097_e; // spawnX/Y/Z
    private long field_82575_g; // totalTime
    private long field_76094_f; // worldTime
    private boolean field_76104_o; // raining
    private boolean field_76102_q; // thundering

    public WorldInfo(String name) {
        field_76106_k = name;
    }

    public long func_76063_b() { // getSeed
        return field_76100_a;
    }

    public int func_76079_c() { // getSpawnX
        return field_76099_c;
    }

    public int func_76075_d() { // getSpawnY
        return field_76096_d;
    }

    public int func_76074_e() { // getSpawnZ
        return field_76097_e;
    }

    public void func_76081_a(int x, int y, int z) { // setSpawnPosition
        field_76099_c = x;
        field_76096_d = y;
        field_76097_e = z;
    }

    public long func_82573_f() { // getWorldTotalTime
        return field_82575_g;
    }

    public void func_82572_b(long time) { // incrementTotalWorldTime (sets it)
        field_82575_g = time;
    }

    public long func_76073_f() { // getWorldTime
        return field_76094_f;
    }

    public void func_76068_b(long time) { // setWorldTime
        field_76094_f = time;
    }

    public boolean func_76059_o() { // isRaining
        return field_76104_o;
    }

    public void func_76084_b(boolean raining) { // setRaining
        field_76104_o = raining;
    }

    public boolean func_76061_m() { // isThundering
        return field_76102_q;
    }

    public void func_76069_a(boolean thundering) { // setThundering
        field_76102_q = thundering;
    }
}
