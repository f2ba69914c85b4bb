/*
 * Collects circuits picked by index from MFR.getRedNetLogicCircuits into a pending tag's circuits
 * list. It then writes that tag to the card in the writer tile. After a successful write the tag
 * is replaced with an empty one, so each card gets only the circuits added since the last write.
 * wipe turns the tile's numeric result into true, or into false plus a message.
 */
package de.cytatra.mod.kiloperiph.peripherals;

import de.cytatra.lib.ccvalueapi.IComputerAccess;
import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.reflection.PeripheralFunction;
import de.cytatra.lib.ccvalueapi.values.Varargs;
import de.cytatra.mod.kiloperiph.misc.MFR;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityPRCMemCardWriter;

import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class PeripheralPRCMemcardWriter extends Peripheral {
	private NBTTagCompound tempTag;

	public PeripheralPRCMemcardWriter() {
		wipeCache();
	}

	/**
	 * Called from the constructor, so tempTag is never null and always holds a circuits list for
	 * addCircuit to append to.
	 */
	public void wipeCache() {
		tempTag = new NBTTagCompound();
		tempTag.func_74782_a("circuits", new NBTTagList());
	}

	@PeripheralFunction("wipe")
	public Varargs wipe(IComputerAccess computer, Varargs args) {
		int res = ((TileEntityPRCMemCardWriter)tileEntity).wipeCard();
		switch (res) {
			case 0:
				return new Varargs(true);
			case 1:
				return new Varargs(false, "No Card inserted");
			case 2:
				return new Varargs(false, "Card already empty");
			default:
				return new Varargs(false, "Unknown error: " + res + " (this IS a bug)");
		}
	}

	@PeripheralFunction("write")
	public Varargs write(IComputerAccess computer, Varargs args) {
		// If the first value of the check is false, the whole result is returned to Lua unchanged.
		Varargs ret = validateCache();
		if (!ret.checkboolean(1)) return ret;
		// A null from func_70301_a(0) is reported as no card. The pending tag is kept, so a later
		// write can still use it.
		if (((TileEntityPRCMemCardWriter)tileEntity).func_70301_a(0) == null) return new Varargs(false, "No Card inserted");
		((TileEntityPRCMemCardWriter)tileEntity).write(tempTag);
		wipeCache();
		return new Varargs(true);
	}

	private Varargs validateCache() {
		return new Varargs(true);
	}

	@PeripheralFunction("addCircuit")
	public Varargs addCircuit(IComputerAccess computer, Varargs args) {
		int id = args.checkint(1);
		List circuits = MFR.getRedNetLogicCircuits();
		if (id < 0 || id >= circuits.size()) return new Varargs(false, "Unknown Circuit ID");
		NBTTagCompound circuit = new NBTTagCompound();
		// Only the class name is stored. For example, id 2 records the class of the third list
		// entry, not the entry itself.
		circuit.func_74778_a("circuit", circuits.get(id).getClass().getName());
		tempTag.func_74761_m("circuits").func_74742_a(circuit);
		return new Varargs();
	}
}
