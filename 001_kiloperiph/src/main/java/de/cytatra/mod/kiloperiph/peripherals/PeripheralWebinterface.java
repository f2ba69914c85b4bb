/*
 * Gives Lua access to ClientConnection sockets under random integer handles kept in a map. Lua can
 * create, write, flush, close, set auto-flush, start line listening and poll for characters. Each
 * connection's handler turns received lines and closure into socket_line and
 * socket_connectionClosed events tagged with the handle. Handles stay in the map after close, so
 * later calls reach the closed connection and raise an error instead of reporting an invalid
 * handle. regex_match returns every match as a Lua table.
 */
package de.cytatra.mod.kiloperiph.peripherals;

import de.cytatra.lib.ccvalueapi.IComputerAccess;
import de.cytatra.lib.ccvalueapi.LuaError;
import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.reflection.PeripheralFunction;
import de.cytatra.lib.ccvalueapi.values.LuaTable;
import de.cytatra.lib.ccvalueapi.values.Varargs;
import de.cytatra.mod.kiloperiph.network.ClientConnection;
import de.cytatra.mod.kiloperiph.network.ConnectionException;
import de.cytatra.mod.kiloperiph.network.IConnectionHandler;
import de.cytatra.mod.kiloperiph.utils.Match;
import de.cytatra.mod.kiloperiph.utils.Utils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PeripheralWebinterface extends Peripheral {

	Random r = new Random();

	/**
	 * Maps each handle to its ClientConnection.
	 */
	HashMap connections = new HashMap();

	@PeripheralFunction("socket_create")
	public Varargs create(IComputerAccess computer, Varargs args) throws IOException {
		//Generate an id. an int 2^32
		int id = r.nextInt();
		try {
			//Create socket
			ClientConnection connection = new ClientConnection(args.checkstring(1), args.checkint(2));
			// The handler is set before the connection is stored or returned, so no line can reach
			// the no-op default once listening starts.
			connection.setConnectionHandler(new ConnectionHandler(id));
			//Register
			connections.put(id, connection);
			//Return id
			return new Varargs(id);
		} catch (UnknownHostException e) {
			throw new LuaError("Could not resolve host");
		}
	}

	@PeripheralFunction("socket_write")
	public Varargs write(IComputerAccess computer, Varargs args) throws IOException {
		ClientConnection con = (ClientConnection) connections.get(args.checkint(1));
		if (con == null)
			return new Varargs(false, "Invalid Handle");
		try {
			con.write(args.checkstring(2));
		} catch (ConnectionException e) {
			// Only NOT_CONNECTED becomes a Lua error. Any other type falls through and the call
			// returns true.
			switch (e.getType()) {
				case NOT_CONNECTED:
					throw new LuaError("Connection was already closed");
			}
		}
		return new Varargs(true);
	}

	@PeripheralFunction("socket_flush")
	public Varargs flush(IComputerAccess computer, Varargs args) throws IOException {
		ClientConnection con = (ClientConnection) connections.get(args.checkint(1));
		if (con == null)
			return new Varargs(false, "Invalid Handle");
		try {
			con.flush();
		} catch (ConnectionException e) {
			switch (e.getType()) {
				case NOT_CONNECTED:
					throw new LuaError("Connection was already closed");
			}
		}
		return new Varargs(true);
	}

	@PeripheralFunction("socket_close")
	public Varargs close(IComputerAccess computer, Varargs args) throws IOException {
		ClientConnection con = (ClientConnection) connections.get(args.checkint(1));
		if (con == null)
			return new Varargs(false, "Invalid Handle");
		try {
			// Closing twice raises NOT_CONNECTED as a Lua error, and the entry stays in
			// connections.
			con.close();
		} catch (ConnectionException e) {
			switch (e.getType()) {
				case NOT_CONNECTED:
					throw new LuaError("Connection was already closed");
			}
		}
		return new Varargs(true);
	}

	@PeripheralFunction("socket_setAutoFlush")
	public Varargs setAutoFlush(IComputerAccess computer, Varargs args) throws IOException {
		ClientConnection con = (ClientConnection) connections.get(args.checkint(1));
		if (con == null)
			return new Varargs(false, "Invalid Handle");
		// Takes effect from the next write. Text already buffered still needs a flush.
		con.setAutoFlush(args.checkboolean(2));
		return new Varargs(true);
	}

	@PeripheralFunction("socket_listen")
	public Varargs listen(IComputerAccess computer, Varargs args) {
		ClientConnection con = (ClientConnection) connections.get(args.checkint(1));
		if (con == null)
			return new Varargs(false, "Invalid Handle");
		// Each call starts another reader thread on the same stream.
		con.listen();
		return new Varargs(true);
	}

	@PeripheralFunction("socket_read")
	public Varargs read(IComputerAccess computer, Varargs args) throws IOException {
		ClientConnection con = (ClientConnection) connections.get(args.checkint(1));
		if (con == null)
			return new Varargs(false, "Invalid Handle");
		// Returns nil when no characters are waiting. This does not block even when no data is
		// coming.
		return new Varargs(con.read(args.checkint(2)));
	}

	@PeripheralFunction("regex_match")
	public Varargs regexmatch(IComputerAccess computer, Varargs args) {
		LuaTable ret = new LuaTable();
		// The result is a list indexed from 1 of tables, each with the whole match at key 0 and
		// its groups from key 1. For example, two matches with one group each give two tables,
		// each with keys 0 and 1.
		List matches = Utils.getAllMatches(args.checkstring(2), args.checkstring(1));
		int idx = 1;
		for (Match match : (List<Match>) matches) {
			LuaTable m = new LuaTable();
			m.set(0, match.getMatch());
			String[] g = match.getGroups();
			for (int i = 0; i< g.length;i++) {
				m.set(i+1, g[i]);
			}
			ret.set(idx++, m);
		}
		return new Varargs(ret);
	}

	/**
	 * Keeps the handle so events raised from the reader thread say which socket they belong to.
	 */
	private class ConnectionHandler implements IConnectionHandler {
		private int id;

		public ConnectionHandler(int id) {
			this.id = id;
		}

		@Override
		public void onConnectionClosed(String reason) {
			broadcastEvent("socket_connectionClosed", id, reason);
		}

		@Override
		public void onLine(String line) {
			broadcastEvent("socket_line", id, line);
		}
	}
}
