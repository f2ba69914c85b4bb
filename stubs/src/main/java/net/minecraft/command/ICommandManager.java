// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.command;

public interface ICommandManager {
    int func_71556_a(ICommandSender sender, String command); // executeCommand
}
