/*
 * Command that marks every spell as known for the named player, or else the sender, through
 * setAllSpellsKnown, then syncs the properties and reports it.
 */
package welrevio.arsmagica.commands;

import welrevio.arsmagica.AMCore;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;

public class UnlockAllSpellsCommand extends CommandBase {

	@Override
	public String func_71517_b() {
		return "UnlockAllSpells";
	}

	@Override
	public int func_82362_a() {
		return 2;
	}

	@Override
	public String func_71518_a(ICommandSender var1) {
		return "/UnlockAllSpells [<player>]";
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		
		// Zero or one argument is accepted; any more gives the usage error.
		if (args.length > 1)
			throw new WrongUsageException(func_71518_a(sender));

		EntityPlayer player;
		if (args.length == 1)
			player = func_82359_c(sender, args[0]);
		else
			player = func_71521_c(sender);

		// A null player ends the command with nothing changed and no message sent.
		if (player == null)
			return;

		AMCore.proxy.ExtendedPropertiesFor(player).setAllSpellsKnown();
		AMCore.proxy.ExtendedPropertiesFor(player).forceSync();

		func_71522_a(sender, "Unlocking all spells for " + player.field_71092_bJ);
	}

}
