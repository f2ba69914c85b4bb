/*
 * Lets a modem deliver a message to another modem by numeric ID through a static registry of
 * weakly held peripherals. The receiver raises the message as a modem_udp_message event with the
 * sender ID, both ports and the data. A modem can only be found after register, and registering
 * again moves it off its previous ID.
 */
package de.cytatra.mod.kiloperiph.peripherals;

import de.cytatra.lib.ccvalueapi.IComputerAccess;
import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.reflection.PeripheralFunction;
import de.cytatra.lib.ccvalueapi.values.Varargs;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityAdvancedModem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PeripheralAdvancedModem extends Peripheral {

	/**
	 * Shared by all instances. Weak references let an unloaded modem be collected, and its stale
	 * entry is removed the next time a send looks it up.
	 */
	private static Map allModems = new HashMap();
	private int oldid = -1;

	@PeripheralFunction("sendUDP")
	public Varargs sendUDP(IComputerAccess computer, Varargs args) {
		computer.getID();
		int target = args.checkint(1);
		int sport = args.checkint(2);
		int tport = args.checkint(3);
		String data = args.checkstring(4);

		WeakReference weakTarget = (WeakReference) allModems.get(target);
		if (weakTarget == null) return new Varargs(false, "Target modem offline");
		PeripheralAdvancedModem tar = (PeripheralAdvancedModem) weakTarget.get();
		if (tar == null) {
			allModems.remove(target);
			return new Varargs(false, "Target modem offline");
		}
		tar.pushUDP(((TileEntityAdvancedModem)tileEntity).ID, sport, tport, data);
		return new Varargs();
	}

	private void pushUDP(int sender, int port, int tport, String data) {
		broadcastEvent("modem_udp_message", sender, port, tport, data);
	}

	public void register() {
		if (oldid > -1) allModems.remove(oldid);
		allModems.put(((TileEntityAdvancedModem)tileEntity).ID, new WeakReference(this));
		oldid = ((TileEntityAdvancedModem)tileEntity).ID;
	}
}
