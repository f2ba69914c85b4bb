// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayerSP {
    public EntityClientPlayerMP(Minecraft mc, World world, String name) {
        super(mc, world, name);
    }

    /** closeScreen: the server player's open container is closed first (what the close-window packet does). */
    public void func_71053_j() {
        MinecraftServer server = MinecraftServer.func_71276_C();
        EntityPlayer sp = server == null ? null : server.func_71218_a(field_70170_p.field_73011_w.field_76574_g).func_72924_a(field_71092_bJ);
        if (sp != null && sp.field_71070_bA != null) {
            sp.field_71070_bA.func_75134_a(sp);
            sp.field_71070_bA = null;
        }
        super.func_71053_j();
    }
}
