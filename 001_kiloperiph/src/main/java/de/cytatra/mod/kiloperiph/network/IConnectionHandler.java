/*
 * Callbacks for each line received and for the end of a connection.
 */
package de.cytatra.mod.kiloperiph.network;

public interface IConnectionHandler {
	public void onLine(String data);
	public void onConnectionClosed(String message);
}
