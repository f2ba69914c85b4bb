/*
 * Keeps 16 values for each of six sides, one table for input and one for output. Lua reads and
 * writes them by side name and color number. Every Lua color goes through ColorMode.resolveColor
 * under the current mode, which maps it to zero or more slot indexes. getValues and setValues give
 * Java-side access, and setValues replaces a side's whole input array and raises rednet_update.
 */
package de.cytatra.mod.kiloperiph.peripherals;

import de.cytatra.lib.ccvalueapi.IComputerAccess;
import de.cytatra.lib.ccvalueapi.LuaError;
import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.reflection.PeripheralFunction;
import de.cytatra.lib.ccvalueapi.values.LuaTable;
import de.cytatra.lib.ccvalueapi.values.LuaValue;
import de.cytatra.lib.ccvalueapi.values.Varargs;
import de.cytatra.mod.kiloperiph.misc.ColorMode;

import java.util.Set;

import net.minecraftforge.common.ForgeDirection;

public class PeripheralRednetController extends Peripheral {

	/**
	 * The first index is a ForgeDirection ordinal and the second a slot from 0 to 15.
	 */
	int[][] input = new int[6][16];
	int[][] output = new int[6][16];
	/**
	 * Affects only how later calls read color numbers. Stored values stay in place when the mode
	 * changes.
	 */
	ColorMode colorMode = ColorMode.WOOL;

	@PeripheralFunction("setColorMode")
	public Varargs setColorMode(IComputerAccess computer, Varargs args) {
		switch (args.checkint(1)) {
			case 1:
				colorMode = ColorMode.WOOL;
				break;
			case 2:
				colorMode = ColorMode.COLOR_API;
				break;
			default:
				throw new LuaError("Invalid mode, use 1 if you plan on using wool ids (0 = white, 1 = orange, 2 = magenta, 3 = light blue etc) or 2 when using color api (1 = white, 2 = orange, 4 = magenta etc). Default is 1");
		}
		return new Varargs();
	}

	/**
	 * Returns the live array, not a copy, so writes through it change the output table.
	 */
	public int[] getValues(ForgeDirection side) {
		return output[side.ordinal()];
	}

	@PeripheralFunction("setOutputSingle")
	public Varargs setOutputSingle (IComputerAccess computer, Varargs args) {
		// The side name is upper-cased before ForgeDirection.valueOf, so "north" and "NORTH" match
		// the same side. A name with no constant makes valueOf throw IllegalArgumentException.
		Integer[] colors = ColorMode.resolveColor(colorMode, args.checkint(2));
		if (colors.length <= 0)
			throw new LuaError("Invalid color");
		int val = args.checkint(3);
		//TODO: Handle invalid side selection :D
		for (int color : colors) {
			output[ForgeDirection.valueOf(args.checkstring(1).toUpperCase()).ordinal()][color] = val;
		}
		return new Varargs();
	}

	@PeripheralFunction("getOutputSingle")
	public Varargs getOutputSingle(IComputerAccess computer, Varargs args) {
		Integer[] colors = ColorMode.resolveColor(colorMode, args.checkint(2));
		if (colors.length <= 0)
			throw new LuaError("Invalid color");
		// When a color resolves to several slots, only the first is read.
		return new Varargs(output[ForgeDirection.valueOf(args.checkstring(1).toUpperCase()).ordinal()][colors[0]]);
	}

	@PeripheralFunction("getInputSingle")
	public Varargs getInputSingle(IComputerAccess computer, Varargs args) {
		Integer[] colors = ColorMode.resolveColor(colorMode, args.checkint(2));
		if (colors.length <= 0)
			throw new LuaError("Invalid color");
		return new Varargs(input[ForgeDirection.valueOf(args.checkstring(1).toUpperCase()).ordinal()][colors[0]]);
	}

	@PeripheralFunction("setOutputAll")
	public Varargs setOutputAll(IComputerAccess computer, Varargs args) {
		int[] tar = output[ForgeDirection.valueOf(args.checkstring(1).toUpperCase()).ordinal()];
		LuaTable tab = args.checktable(2);
		// Each key is resolved as a color under the current mode, and every slot it maps to gets
		// that key's value. A key that resolves to no slots is skipped without an error, unlike in
		// setOutputSingle.
		for (LuaValue v : (Set<LuaValue>) tab.keySet()) {
			Integer[] colorIds = ColorMode.resolveColor(colorMode, v.checkint());
			for (int i : colorIds) {
				tar[i] = tab.get(v).checkint();
			}
		}

		return new Varargs();
	}

	@PeripheralFunction("getOutputAll")
	public Varargs getOutputAll(IComputerAccess computer, Varargs args) {
		int[] tar = output[ForgeDirection.valueOf(args.checkstring(1).toUpperCase()).ordinal()];
		LuaTable ret = new LuaTable();

		// Keys come from ColorMode.getID for slots 0 to 15, so the table uses the same numbering
		// Lua passes in under the current mode.
		for (int i = 0; i < 16; i++) {
			ret.set(LuaValue.valueOf(ColorMode.getID(colorMode, i)), LuaValue.valueOf(tar[i]));
		}
		return new Varargs(ret);
	}

	@PeripheralFunction("getInputAll")
	public Varargs getInputAll(IComputerAccess computer, Varargs args) {
		int[] tar = input[ForgeDirection.valueOf(args.checkstring(1).toUpperCase()).ordinal()];
		LuaTable ret = new LuaTable();

		for (int i = 0; i < 16; i++) {
			ret.set(LuaValue.valueOf(ColorMode.getID(colorMode, i)), LuaValue.valueOf(tar[i]));
		}
		return new Varargs(ret);
	}

	/**
	 * Keeps the given array itself, so later changes the caller makes to it show up in reads. The
	 * event names the side in lower case, for example north.
	 */
	public void setValues(ForgeDirection side, int[] inputValues) {
		input[side.ordinal()] = inputValues;
		broadcastEvent("rednet_update", side.toString().toLowerCase());
	}
}
