// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.command;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { // getRequiredPermissionLevel
        return 4;
    }

    public String func_71518_a(ICommandSender sender) { // getCommandUsage
        return "/" + func_71517_b();
    }

    public List func_71514_a() { // getCommandAliases
        return null;
    }

    public boolean func_71519_b(ICommandSender sender) { // canCommandSenderUseCommand
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    public List func_71516_a(ICommandSender sender, String[] args) { // addTabCompletionOptions
        return null;
    }

    public boolean func_82358_a(String[] args, int index) { // isUsernameIndex
        return false;
    }

    public static int func_71526_a(ICommandSender sender, String text) { // parseInt
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("commands.generic.num.invalid", text);
        }
    }

    public static int func_71532_a(ICommandSender sender, String text, int min, int max) { // parseIntBounded
        int value = func_71526_a(sender, text);
        if (value < min)
            throw new NumberInvalidException("commands.generic.num.tooSmall", value, min);
        if (value > max)
            throw new NumberInvalidException("commands.generic.num.tooBig", value, max);
        return value;
    }

    /** getCommandSenderAsPlayer: the sender when it is a player. */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP)
            return (EntityPlayerMP) sender;
        throw new PlayerNotFoundException("You must specify which player you wish to perform this action on.");
    }

    /** getPlayer: by selector or by name among the logged-in players. */
    public static EntityPlayerMP func_82359_c(ICommandSender sender, String name) {
        EntityPlayerMP player = PlayerSelector.func_82386_a(sender, name);
        if (player == null && MinecraftServer.func_71276_C() != null)
            player = MinecraftServer.func_71276_C().getPlayerByName(name);
        if (player == null)
            throw new PlayerNotFoundException();
        return player;
    }

    /** notifyAdmins: the sender is told; the console logs what others did. */
    public static void func_71522_a(ICommandSender sender, String message, Object... params) {
        // The game passes this to the server's command manager, which translates the key and also
        // tells the operators; this stub fills params with String.format and tells only the sender
        // and the console.
        String text = params.length == 0 ? message : String.format(message, params);
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server != null && sender != server)
            server.func_70006_a("[" + sender.func_70005_c_() + ": " + text + "]");
        sender.func_70006_a(text);
    }

    public int compareTo(Object other) {
        return func_71517_b().compareTo(((ICommand) other).func_71517_b());
    }
}
