/*
 * Checked exception whose only data is a type saying whether a connection was not open or already
 * open.
 */
package de.cytatra.mod.kiloperiph.network;

public class ConnectionException extends Exception {
	public static enum ExceptionType {
		NOT_CONNECTED, ALREADY_CONNECTED
	}
	private ExceptionType type;

	public ConnectionException(ExceptionType type) {
		this.type = type;
	}

	public ExceptionType getType() {
		return type;
	}
}
