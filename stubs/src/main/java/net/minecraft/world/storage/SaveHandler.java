// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.storage;

import java.io.File;

/** A world's save directories: the world's own, its players' and its data (made when missing). */
public class SaveHandler implements ISaveHandler {
    private final File field_75770_b; // worldDirectory
    private final File field_75771_c; // playersDirectory
    private final File field_75768_d; // mapDataDir
    private final String field_75767_f; // saveDirectoryName

    public SaveHandler(File savesDir, String name, boolean players) {
        field_75770_b = new File(savesDir, name);
        field_75770_b.mkdirs();
        field_75771_c = new File(field_75770_b, "players");
        field_75768_d = new File(field_75770_b, "data");
        field_75768_d.mkdirs();
        field_75767_f = name;
        if (players)
            field_75771_c.mkdirs();
    }

    public File func_75765_b() {
        return field_75770_b;
    }

    public String func_75760_g() {
        return field_75767_f;
    }
}
