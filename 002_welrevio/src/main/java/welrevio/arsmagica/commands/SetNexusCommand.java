/*
 * Command that places an essence nexus block at the three given coordinates and fills it to its
 * capacity. The world comes from the command block that ran it, or else from the sender as a
 * player. The block is set before the tile entity at the same spot is read back, cast to
 * TileEntityEssenceNexus and powered.
 */
package welrevio.arsmagica.commands;

import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceNexus;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntityCommandBlock;
import net.minecraft.world.World;

public class SetNexusCommand extends CommandBase {

	@Override
	public String func_71517_b() {
		return "SetNexus";
	}

	@Override
	public int func_82362_a() {
		return 2;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {

		if (args.length != 3)
			throw new WrongUsageException(func_71518_a(sender));

		// Any coordinate that is not a plain integer, such as "1.5" or "~", turns into the usage
		// error.
		int x, y, z = 0;
		try {
			x = Integer.parseInt(args[0]);
			y = Integer.parseInt(args[1]);
			z = Integer.parseInt(args[2]);
		} catch (NumberFormatException nex) {
			throw new WrongUsageException(func_71518_a(sender));
		}

		World world = null;
		if (sender instanceof TileEntityCommandBlock) {
			TileEntityCommandBlock te = (TileEntityCommandBlock) sender;
			world = te.field_70331_k;
		} else {
			EntityPlayer player = func_71521_c(sender);
			world = player.field_70170_p;
		}

		world.func_94575_c(x, y, z, ArsMagicaBlocksCommonProxy.essenceNexus.field_71990_ca);
		TileEntityEssenceNexus nexus = (TileEntityEssenceNexus)world.func_72796_p(x, y, z);
		// If no tile entity is found there, the command ends after placing the block, without
		// adding power.
		if (nexus == null)
			return;
		nexus.addPower(nexus.getCapacity());
	}

	@Override
	public String func_71518_a(ICommandSender var1) {
		return "/SetNexus <x> <y> <z>";
	}

}
