/*
 * Command that flags one player as recovering a Keystone combination by setting
 * isRecoveringKeystone on their extended properties, then reports it to the sender. The player is
 * the one named in the optional argument, or else the sender.
 */
package welrevio.arsmagica.commands;

import welrevio.arsmagica.AMCore;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;

public class RecoverKeystoneCommand extends CommandBase {

	@Override
	public String func_71517_b() {
		return "RecoverKeystone";
	}

	@Override
	public int func_82362_a() {
		return 3;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {	
		if (args.length != 1 && args.length != 0)
			throw new WrongUsageException(func_71518_a(sender));	
		EntityPlayer player = null;
		if (args.length == 1)
			player = func_82359_c(sender, args[0]);
		else
			player = func_71521_c(sender);

		// If no player is resolved, the command ends quietly, with no flag set and no message.
		if (player == null)
			return;

		AMCore.proxy.ExtendedPropertiesFor(player).isRecoveringKeystone = true;

		func_71522_a(sender, player.field_71092_bJ + " is recovering a Keystone combination.");
	}
}
