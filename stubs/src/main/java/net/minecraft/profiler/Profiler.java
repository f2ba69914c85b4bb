// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.profiler;

/** The profiler is off here: sections are not timed. */
public class Profiler {
    public void func_76320_a(String name) { // startSection
    }

    public void func_76319_b() { // endSection
    }
}
