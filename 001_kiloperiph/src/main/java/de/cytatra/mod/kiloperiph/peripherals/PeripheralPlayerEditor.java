/*
 * Gives out integer handles for players found by name in the calling computer's world. A later
 * call can set a named property on that player through a handler chosen by KiloRegistry. Handles
 * count up from 0 and are never reused or removed. Each one holds its player weakly, so once the
 * player is collected the handle fails.
 */
package de.cytatra.mod.kiloperiph.peripherals;

import de.cytatra.lib.ccvalueapi.IComputerAccess;
import de.cytatra.lib.ccvalueapi.LuaError;
import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.reflection.PeripheralFunction;
import de.cytatra.lib.ccvalueapi.values.Varargs;
import de.cytatra.mod.kiloperiph.api.IPlayerPropertyHandler;
import de.cytatra.mod.kiloperiph.api.KiloRegistry;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

public class PeripheralPlayerEditor extends Peripheral {
	Map<Integer, WeakReference<EntityPlayer>> players = new HashMap<Integer, WeakReference<EntityPlayer>>();

	@PeripheralFunction("getHandlePlayer")
	public Varargs getPlayer(IComputerAccess computer, Varargs args) {
		// An unknown name returns nothing and uses up no handle number.
		EntityPlayer player = computer.getWorld().func_72924_a(args.checkstring(1));

		if (player == null) return new Varargs();
		players.put(nextid, new WeakReference<EntityPlayer>(player));
		return new Varargs(nextid++);
	}

	@PeripheralFunction("setProperty")
	public Varargs getProperty(IComputerAccess computer, Varargs args) {
		// The checks run in order: handle range, collected player, then world. Argument 2 is then
		// used both to pick the handler and to find its index in that handler's getProperties
		// array. The index is -1 if the name is absent and is passed to set as is.
		if (args.checkint(1) >= nextid || args.checkint(1) < 0) throw new LuaError("Invalid Handle");
		EntityPlayer player = players.get(args.checkint(1)).get();
		if (player == null) throw new LuaError("Player must have logged out or so");
		if (player.field_70170_p != computer.getWorld()) throw new LuaError("Player in wrong world");
		IPlayerPropertyHandler handler = KiloRegistry.getPlayerPropertyHandler(args.checkstring(2));
		if (handler == null) throw new LuaError("Invalid Property");
		int id = getIdx(handler.getProperties(), args.checkstring(2));
		handler.set(id, args.get(3), player);
		return new Varargs();
	}

	/**
	 * Example: for the array "a", null, "b" and thing "b", this returns 2.
	 */
	private int getIdx(Object[] iterable, Object thing) {
		//For each index
		for (int i = 0; i < iterable.length; i++) {
			//Skip null entries
			if (iterable[i] == null) continue;
			//Else if its equal return i
			if (iterable[i].equals(thing)) return i;
		}

		//Didnt find a good match
		return -1;
	}

	private int nextid = 0;

}
