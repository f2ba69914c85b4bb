/*
 * Implements a debugging tool whose selected mode is kept as a byte under "mode" in the stack's
 * NBT, created as 0 when missing. Using it while func_70093_af() is true moves to the next mode
 * and reports it. Otherwise it runs the action of the current mode. The tooltip shows the current
 * mode's name.
 */
package de.cytatra.mod.kiloperiph.item;

import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class ItemDebug extends Item {

	public ItemDebug() {
		super(23456, "itmDebug", "Kilobytes Debugging Tool");
	}

	@Override
	public void registerRecipe() {

	}

	@Override
	public CreativeTabs func_77640_w() {
		return CreativeTabs.field_78028_d;
	}

	private void tell(ICommandSender who, String message) {
		// Each message is prefixed with a blue "[KDT]" tag, with formatting reset before the text.
		who.func_70006_a(EnumChatFormatting.BLUE + "[KDT]" + EnumChatFormatting.RESET + " " + message);
	}

	public boolean func_77648_a(ItemStack itemStack, EntityPlayer player, World world, int x, int y, int z, int noidea, float subx, float suby, float subz) {
		NBTTagCompound nbt = itemStack.func_77978_p();
		if(nbt == null) {
			nbt = new NBTTagCompound();
			itemStack.func_77982_d(nbt);
		}
		if(!nbt.func_74764_b("mode"))
			nbt.func_74774_a("mode", (byte)0);
		byte mode = nbt.func_74771_c("mode");

		if (player.func_70093_af()) {
			mode += 1;
			// Wraps past the last mode: with ENVIRONMENT as the only mode, 0 + 1 = 1 reaches the
			// length 1 and becomes 0 again.
			if(mode >= Mode.values().length)
				mode = 0;
			Mode selected = Mode.values()[mode];
			tell(player, "Set mode to " + selected.getName());
			nbt.func_74774_a("mode", mode);
		} else {
			switch (Mode.values()[mode]) {
				case ENVIRONMENT: {
					// Reports func_76743_j() of what func_72807_a returns for the clicked x and z.
					float temp = world.func_72807_a(x, z).func_76743_j();
					tell(player, " Temperature: " + temp);
				}
			}
		}

		// The use counts as handled in either branch.
		return true;
	}

	@Override
	public void func_77624_a(ItemStack itemStack, EntityPlayer player, List information, boolean advanced) {
		super.func_77624_a(itemStack, player, information, advanced);
		NBTTagCompound nbt = itemStack.func_77978_p();
		if(nbt == null) {
			nbt = new NBTTagCompound();
			itemStack.func_77982_d(nbt);
		}
		if(!nbt.func_74764_b("mode"))
			nbt.func_74774_a("mode", (byte)0);
		byte mode = nbt.func_74771_c("mode");
		information.add("Current mode: " + Mode.values()[mode].getName());

	}

	public static enum Mode {
		ENVIRONMENT("Environment");

		private final String name;

		Mode(String name) {
			this.name = name;
		}

		private String getName() {
			return this.name;
		}

	}
}
