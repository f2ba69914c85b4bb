// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.command;

import java.util.HashMap;
import java.util.Map;

/** Finds a command by name or alias and runs it; errors go back to the sender as chat. */
public class CommandHandler implements ICommandManager {
    private final Map<String, ICommand> commands = new HashMap<String, ICommand>();

    public int func_71556_a(ICommandSender sender, String line) { // executeCommand
        line = line.trim();
        if (line.startsWith("/"))
            line = line.substring(1);
        String[] words = line.split(" ");
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        ICommand command = commands.get(words[0]);
        try {
            if (command == null)
                throw new CommandException("commands.generic.notFound");
            if (!command.func_71519_b(sender)) {
                sender.func_70006_a("\u00a7cYou do not have permission to use this command.");
                return 0;
            }
            // The game runs the command once per player that a selector in a username argument
            // matches; here the args pass unchanged.
            command.func_71515_b(sender, args);
            return 1;
        } catch (WrongUsageException e) {
            sender.func_70006_a("\u00a7cUsage: " + e.getMessage());
        } catch (CommandException e) {
            // The message key is sent as is, not translated as in the game.
            sender.func_70006_a("\u00a7c" + e.getMessage());
        } catch (Throwable t) {
            sender.func_70006_a("\u00a7cAn unknown error occurred while attempting to perform this command");
            t.printStackTrace();
        }
        return 0;
    }

    public ICommand func_71560_a(ICommand command) { // registerCommand
        commands.put(command.func_71517_b(), command);
        if (command.func_71514_a() != null)
            for (Object alias : command.func_71514_a())
                if (!commands.containsKey(alias))
                    commands.put((String) alias, command);
        return command;
    }

    public Map func_71555_a() { // getCommands
        return commands;
    }
}
