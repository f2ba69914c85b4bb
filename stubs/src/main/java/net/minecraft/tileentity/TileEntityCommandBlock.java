// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.tileentity;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChunkCoordinates;

/** A command sender placed in the world. */
public class TileEntityCommandBlock extends TileEntity implements ICommandSender {
    public String func_70005_c_() {
        return "@";
    }

    public void func_70006_a(String message) {
    }

    public boolean func_70003_b(int level, String command) {
        return level <= 2;
    }

    public ChunkCoordinates func_82114_b() { // getPlayerCoordinates
        return new ChunkCoordinates(field_70329_l, field_70330_m, field_70327_n);
    }
}
