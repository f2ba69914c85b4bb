/*
 * Command that unlocks one spell's recipe for the named player or else the sender. It looks the
 * spell up in SpellList by name, stores its field_77779_bT in the player's extended properties,
 * then syncs. Names are typed with underscores for spaces, and tab completion offers matching
 * names from SpellList.allSpellNames in that underscored form.
 */
package welrevio.arsmagica.commands;

import java.util.ArrayList;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;

public class SetSpellKnownCommand extends CommandBase {

	@Override
	public int compareTo(Object arg0) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "SetSpellKnown";
	}

	@Override
	public int func_82362_a() {
		return 2;
	}

	@Override
	public String func_71518_a(ICommandSender var1) {
		return "/SetSpellKnown <name> [<player>]";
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
		// Reverses the completion form before lookup, so "Fire_Bolt" becomes "fire bolt"; the name
		// reaches getSpellByName in lower case with spaces.
		String spellName = args[0].replace('_', ' ').toLowerCase();

		if (args.length == 2){
			player = func_82359_c(sender, args[1]);
		}else{
			player = func_71521_c(sender);
		}
		
		if (player == null)
			return;

		SpellScrollBase scroll = SpellList.getSpellByName(spellName);
		// An unknown name is reported to the target player rather than the sender, and nothing is
		// unlocked.
		if (scroll == null) {
			player.func_71035_c("Unknown spell name specified.");
			return;
		}

		AMCore.proxy.ExtendedPropertiesFor(player).setSpellKnown(scroll.field_77779_bT);
		AMCore.proxy.ExtendedPropertiesFor(player).forceSync();
		
		func_71522_a(sender, "Unlocking the spell recipe for \"" + spellName + "\" for " + player.field_71092_bJ);

	}

	@Override
	public List func_71516_a(ICommandSender sender, String[] args) {
		List<String> spellNames = new ArrayList<String>();
		if (args.length == 1) {
			for (String s : SpellList.allSpellNames) {
				// The prefix match ignores case, while the offered text keeps the list's own case
				// with spaces as underscores.
				if (s.replace(' ', '_').toLowerCase()
						.startsWith(args[0].toLowerCase()))
					spellNames.add(s.replace(' ', '_'));
				}
		}
		return spellNames;
	}

}
