/*
 * Links energy field receivers to a provider in two clicks. Clicking a provider stores its ID in
 * the stack's NBT. Clicking a receiver looks that ID up in EnergyRegistry and sets it as the
 * receiver's provider if canConnectToProvider allows. Nothing happens when world.field_72995_K is
 * set.
 */
package de.cytatra.mod.kiloperiph.item;

import de.cytatra.mod.kiloperiph.apiold.energy.IEnergyFieldProvider;
import de.cytatra.mod.kiloperiph.apiold.energy.IEnergyFieldReceiver;
import de.cytatra.mod.kiloperiph.energy.EnergyRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class ItemFieldLinker extends Item {
	/**
	 * Default provider ID; the ID of the last clicked provider is held in the stack's NBT and
	 * reads as 0 until set.
	 */
	private int provider = 0;

	public ItemFieldLinker() {
		super(23456, "fieldLinker", "Energy Field Linking Tool");
	}

	@Override
	public void registerRecipe() {

	}

	@Override
	public CreativeTabs func_77640_w() {
		return CreativeTabs.field_78028_d;
	}

	public boolean func_77648_a(ItemStack itemStack, EntityPlayer entityPlayer, World world, int x, int y, int z, int par7, float par8, float par9, float par10) {
		if (world.field_72995_K) {
			return true;
		}
		TileEntity te = world.func_72796_p(x, y, z);
		IEnergyFieldProvider fieldProvider;
		// A tile that is both a provider and a receiver is handled as a provider, since this test
		// comes first.
		if (te instanceof IEnergyFieldProvider) {
			if (!itemStack.func_77942_o()) {
				itemStack.func_77982_d(new NBTTagCompound());
			}
			itemStack.func_77978_p().func_74768_a("provider", ((IEnergyFieldProvider)te).getID());
			entityPlayer.func_71035_c("Field Link Tool Linked to provider");
		} else if (te instanceof IEnergyFieldReceiver) {
			int providerID = itemStack.func_77942_o() ? itemStack.func_77978_p().func_74762_e("provider") : this.provider;
			fieldProvider = EnergyRegistry.getProvider(providerID);
			IEnergyFieldReceiver receiver = (IEnergyFieldReceiver)te;
			if (EnergyRegistry.canConnectToProvider(te, fieldProvider)) {
				receiver.setFieldProvider(fieldProvider);
				entityPlayer.func_71035_c("Machine Linked to energy field");
			} else {
				// A provider ID that finds nothing in the registry also lands here, because
				// canConnectToProvider returns false for null.
				entityPlayer.func_71035_c("Provider out of Range");
			}
		} else {
			// Any other block is not handled, so false is returned.
			return false;
		}

		return true;
	}
}
