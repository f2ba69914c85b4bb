/*
 * Command that sets the magic level of one player, or of all players chosen by "@a", through
 * setMagicLevelWithMana. It syncs each change and reports it once per player. The level is parsed
 * by func_71532_a with the limits 0 and 50 before any target is resolved, and every target goes
 * through doMagicLevelSet. Tab completion of the second argument lists the names of players in the
 * sender's world.
 */
package welrevio.arsmagica.commands;

import java.util.ArrayList;
import java.util.List;

import welrevio.arsmagica.AMCore;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.PlayerSelector;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class SetMagicLevelCommand extends CommandBase {

	@Override
	public int compareTo(Object arg0) {
		return 0;
	}

	@Override
	public int func_82362_a() {
		return 2;
	}

	@Override
	public String func_71517_b() {
		return "setmagiclevel";
	}

	@Override
	public String func_71518_a(ICommandSender var1) {
		return "/setmagiclevel <level> [<player>]";
	}

	@Override
	public List func_71514_a() {
		// Registers the mixed-case spelling as an alias of the lower-case command name.
		List aliases = new ArrayList();
		aliases.add("SetMagicLevel");
		return aliases;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {

		if (args.length != 2 && args.length != 1)
			throw new WrongUsageException(func_71518_a(sender));

		EntityPlayer player = null;
		int targetLevel = func_71532_a(sender, args[0], 0, 50);

		if (args.length == 2) {
			// Only the exact text "@a" goes through PlayerSelector; any other second argument is
			// treated as a single player name.
			if (args[1].equals("@a")) {
				EntityPlayerMP[] players = PlayerSelector.func_82380_c(sender, args[1]);
				// A null array from the selector means nothing is set and no message is sent.
				if (players != null) {
					for (EntityPlayerMP p : players) {
						this.doMagicLevelSet(sender, p, targetLevel);
					}
				}
			} else {
				player = func_82359_c(sender, args[1]);
				this.doMagicLevelSet(sender, player, targetLevel);
			}
		} else {
			player = func_71521_c(sender);
			this.doMagicLevelSet(sender, player, targetLevel);
		}
	}

	/**
	 * Shared by every branch of func_71515_b; a null player is skipped here, so callers need not
	 * check for it.
	 */
	private void doMagicLevelSet(ICommandSender sender, EntityPlayer player, int magicLevel) {
		if (player == null)
			return;

		AMCore.proxy.ExtendedPropertiesFor(player).setMagicLevelWithMana(magicLevel);
		AMCore.proxy.ExtendedPropertiesFor(player).forceSync();

		func_71522_a(sender, "Setting " + player.field_71092_bJ + "'s magic level to " + magicLevel);

	}

	@Override
	public List func_71516_a(ICommandSender sender, String[] args) {
		// Names are offered only when the sender is a player, and only for players in that
		// sender's own world; in every other case null is returned.
		if (args.length == 2 && sender instanceof EntityPlayer) {
			List completions = new ArrayList();
			EntityPlayer player = (EntityPlayer) sender;
			for (Object o : player.field_70170_p.field_73010_i) {
				EntityPlayer p = (EntityPlayer) o;
				completions.add(p.field_71092_bJ);
			}
			return completions;

		}
		return null;
	}
}
