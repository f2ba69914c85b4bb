// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {
    File func_75765_b(); // getWorldDirectory

    String func_75760_g(); // getWorldDirectoryName
}
