/*
 * Wraps a TCP socket in a buffered character reader and writer. Callers can write text, flush,
 * close, or poll for characters that have already arrived. They can also start a background thread
 * that passes each received line to a replaceable handler. The constructor installs a handler that
 * does nothing, so any line read before setConnectionHandler is called is discarded. write, flush
 * and close throw ConnectionException once the socket reports closed.
 */
package de.cytatra.mod.kiloperiph.network;

import de.cytatra.mod.kiloperiph.KilobytesPeripherals;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

public class ClientConnection {
	private Socket socket;
	private BufferedReader reader;
	private BufferedWriter writer;
	private IConnectionHandler handler;
	@Override
	public void finalize() {
		try {
			close();
		} catch (Exception ex) {
			KilobytesPeripherals.log(ex);
		}
	}

	public void setConnectionHandler(IConnectionHandler handler) {
		this.handler = handler;
	}

	/**
	 * A second call finds the socket already closed and throws NOT_CONNECTED instead of closing
	 * anything again.
	 */
	public void close() throws ConnectionException, IOException {
		if (socket.isClosed())
			throw new ConnectionException(ConnectionException.ExceptionType.NOT_CONNECTED);
		writer.close();
		socket.close();
		reader.close();

	}

	private boolean autoFlush = false;

	/**
	 * Text stays in the writer's buffer until flush, unless autoFlush is on, in which case each
	 * write is flushed at once.
	 */
	public void write(String text) throws IOException, ConnectionException {
		if (socket.isClosed())
			throw new ConnectionException(ConnectionException.ExceptionType.NOT_CONNECTED);
		writer.write(text);
		if (autoFlush)
			writer.flush();
	}

	public void setAutoFlush(boolean value) {
		autoFlush = value;
	}


	public ClientConnection(String host, int port) throws IOException {
		this(new Socket(host, port));
	}

	/**
	 * No charset is given to the reader or writer, so both use the platform default.
	 */
	public ClientConnection(Socket socket) throws IOException {
		this.socket = socket;
		reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		handler = new IConnectionHandler() {
			@Override
			public void onConnectionClosed(String message) {}

			@Override
			public void onLine(String line) {}
		};
	}

	public void listen() {
		new Thread(new ReaderThread()).start();
	}

	public void flush() throws IOException, ConnectionException {
		if (socket.isClosed())
			throw new ConnectionException(ConnectionException.ExceptionType.NOT_CONNECTED);
		writer.flush();
	}


	/**
	 * Loops until readLine returns null at end of stream or throws. Both paths end in
	 * onConnectionClosed with the exception's message, so "Connection closed." marks a normal end
	 * of stream. Callbacks run on this thread, not on the caller's thread.
	 */
	private class ReaderThread implements Runnable {
		@Override
		public void run() {
			try {
				while (true) {
					String line = reader.readLine();
					if (line == null) throw new IOException("Connection closed.");
					handler.onLine(line);
				}
			} catch (IOException e) {
				KilobytesPeripherals.logDebug(e);
				handler.onConnectionClosed(e.getMessage());
			}
		}
	}

	/**
	 * Gives up to count characters that have already arrived, or null when none are waiting.
	 */
	public String read(Integer count) throws IOException {
		// Checking ready() before each single-char read keeps this from blocking. For example,
		// count 5 with 3 chars waiting returns a 3-char string, and a count of 0 returns null.
		StringBuilder text = new StringBuilder();
		while (text.length() < count && reader.ready())
			text.append((char) reader.read());
		return text.length() == 0 ? null : text.toString();
	}
}
