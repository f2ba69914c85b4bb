package welrevio.arsmagica.commands;

import welrevio.arsmagica.AMCore;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;

/**
 * Makes summons owned by members of one scoreboard team attack members of another. With only the
 * first team given, that team's hostility is removed.
 */
public class RegisterTeamHostilityCommand extends CommandBase {

	@Override
	public String func_71517_b() {
		return "RegisterTeamHostility";
	}

	@Override
	public int func_82362_a() {
		return 2;
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/RegisterTeamHostility <team> [<hostile_team>]";
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		if (args.length != 1 && args.length != 2)
			throw new WrongUsageException(func_71518_a(sender));

		if (args.length == 1) {
			AMCore.teamHostility.remove(args[0]);
			func_71522_a(sender, "Team " + args[0] + " is no longer hostile to any team.");
		} else {
			AMCore.teamHostility.put(args[0], args[1]);
			func_71522_a(sender, "Summons of team " + args[0] + " will now attack team " + args[1] + ".");
		}
	}
}
