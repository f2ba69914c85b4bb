/*
 * Command that sets a player's spell affinity from a name matched against ArsMagicaSpellAffinity,
 * then syncs the change and reports it. The player is the one named in the optional second
 * argument, or else the sender. Tab completion of the first argument offers names from a
 * hand-written list of constants that start with the typed prefix. An unknown name is reported to
 * the target player, not the sender, and changes nothing.
 */
package welrevio.arsmagica.commands;

import java.util.ArrayList;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;

public class SetAffinityCommand extends CommandBase {

	@Override
	public int compareTo(Object arg0) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "SetAffinity";
	}

	@Override
	public int func_82362_a() {
		return 2;
	}

	@Override
	public String func_71518_a(ICommandSender var1) {
		return "/SetAffinity <name> [<player>]";
	}

	@Override
	public List func_71514_a() {
		return null;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {

		if (args.length != 2 && args.length != 1)
			throw new WrongUsageException(func_71518_a(sender));

		EntityPlayer player = null;
		// Upper-casing lets "fire" or "Fire" match the constant FIRE in valueOf.
		String affinity = args[0].toUpperCase();

		if (args.length == 2) {
			player = func_82359_c(sender, args[1]);
		} else {
			player = func_71521_c(sender);
		}

		if (player == null)
			return;

		ArsMagicaSpellAffinity enumAffinity;
		// valueOf throws for any name that is not a constant; the catch turns that into a chat
		// message and an early return, so no affinity is set.
		try {
			enumAffinity = ArsMagicaSpellAffinity.valueOf(affinity);
		} catch (Throwable t) {
			player.func_71035_c("Unknown affinity name specified.");
			return;
		}

		AMCore.proxy.ExtendedPropertiesFor(player).setAffinity(enumAffinity);
		// Runs after setAffinity, so the sync happens only once the new affinity is stored.
		AMCore.proxy.ExtendedPropertiesFor(player).forceSync();

		func_71522_a(sender, "Setting " + player.field_71092_bJ + "'s affinity to " + affinity);

	}

	/**
	 * Lists twelve constants by hand, so a constant added to the enum shows up in tab completion
	 * only once it is added here too.
	 */
	private String[] AllAffinities() {
		String[] affinityNames = new String[] {
				ArsMagicaSpellAffinity.AIR.toString(),
				ArsMagicaSpellAffinity.ARCANE.toString(),
				ArsMagicaSpellAffinity.EARTH.toString(),
				ArsMagicaSpellAffinity.ENDER.toString(),
				ArsMagicaSpellAffinity.FIRE.toString(),
				ArsMagicaSpellAffinity.ICE.toString(),
				ArsMagicaSpellAffinity.LIFE.toString(),
				ArsMagicaSpellAffinity.LIGHTNING.toString(),
				ArsMagicaSpellAffinity.MAGMA.toString(),
				ArsMagicaSpellAffinity.NONE.toString(),
				ArsMagicaSpellAffinity.PLANT.toString(),
				ArsMagicaSpellAffinity.WATER.toString(), };

		return affinityNames;
	}

	@Override
	public List func_71516_a(ICommandSender sender, String[] args) {

		List<String> affinityNames = new ArrayList<String>();
		if (args.length == 1) {
			for (String s : this.AllAffinities()) {
				// Matching ignores case on both sides and shows spaces as underscores; if the
				// names print as the constant names, typing "li" offers LIFE and LIGHTNING. Any
				// argument count other than one gets an empty list.
				if (s.replace(' ', '_').toLowerCase()
						.startsWith(args[0].toLowerCase()))
					affinityNames.add(s.replace(' ', '_'));
			}
		}
		return affinityNames;
	}
}
