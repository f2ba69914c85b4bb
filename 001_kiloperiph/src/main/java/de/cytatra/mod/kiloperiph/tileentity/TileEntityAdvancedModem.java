/*
 * Gives each advanced modem tile a random int ID and keeps that ID across saves. The peripheral is
 * registered again after the constructor runs and after every NBT load.
 */
package de.cytatra.mod.kiloperiph.tileentity;

import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.tileentity.PeripheralTileEntity;
import de.cytatra.mod.kiloperiph.peripherals.PeripheralAdvancedModem;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;

public class TileEntityAdvancedModem extends PeripheralTileEntity {
	
	/**
	 * A single Random is shared by all modem tiles. IDs are random ints, so duplicates are not
	 * ruled out.
	 */
	private static final Random r = new Random();
	
	public int ID = r.nextInt();

	public TileEntityAdvancedModem() {
		// A placed modem is reachable at once; a load from NBT registers it again under the saved ID.
		((PeripheralAdvancedModem)peripheral).register();
	}

	@Override
	public Peripheral createPeripheral() {
		return new PeripheralAdvancedModem();
	}

	@Override
	public String getType() {
		return "advanced_modem";
	}
	
	@Override
	public void func_70307_a(NBTTagCompound nbt) {
		super.func_70307_a(nbt);
		// A tag saved without an ID gets a fresh random one, and the peripheral is registered
		// again under it.
		if (nbt.func_74764_b("ID")) {
			ID = nbt.func_74762_e("ID");
		} else {
			ID = r.nextInt();
		}
		((PeripheralAdvancedModem)peripheral).register();
	}

	@Override
	public void func_70310_b(NBTTagCompound nbt) {
		super.func_70310_b(nbt);
		nbt.func_74768_a("ID", ID);
	}
}
