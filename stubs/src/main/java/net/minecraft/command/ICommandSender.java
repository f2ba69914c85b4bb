// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.command;

import net.minecraft.util.ChunkCoordinates;

public interface ICommandSender {
    String func_70005_c_(); // getCommandSenderName

    void func_70006_a(String message); // sendChatToPlayer

    boolean func_70003_b(int level, String command); // canCommandSenderUseCommand

    ChunkCoordinates func_82114_b(); // getPlayerCoordinates
}
