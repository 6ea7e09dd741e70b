/*
 * Stand-in for the operator's SMS billing, which is not rebuilt. MicroEmulator opens an sms://
 * address through this class. A send answers unpaid (an IOException) unless a test's own call to
 * setPaid has set it to pay; no start, setting or JAD attribute does.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	private static boolean paid = false;

	private String address;

	/** For tests only: whether the stand-in's operator takes payment. */
	public static void setPaid(boolean value) {
		Connection.paid = value;
	}

	public javax.microedition.io.Connection open(String name)
			throws IOException {
		Connection connection = new Connection();
		connection.address = name;
		return connection;
	}

	public Message newMessage(String type) {
		if (!MessageConnection.TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException("unsupported type: " + type);
		}
		return new Text();
	}

	public void send(Message msg) throws IOException {
		if (this.address == null) {
			throw new IOException("connection closed");
		}
		if (!Connection.paid) {
			throw new IOException("unpaid: " + this.address);
		}
	}

	public void close() {
		this.address = null;
	}

	private static class Text implements TextMessage {
		private String payload;

		public void setPayloadText(String data) {
			this.payload = data;
		}
	}
}
