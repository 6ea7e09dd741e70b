package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import com.miremi.game.sawars.GameMIDlet;

/**
 * Sends one payment SMS to the address in the suite's attribute SMS-Address.
 */
final public class Roller {
	/**
	 * Returns 1 when the message went out, 0 when anything failed.
	 */
	public int send(int price) {
		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector.open(GameMIDlet.instance
					.getAppProperty("SMS-Address"));
			TextMessage message = (TextMessage) conn
					.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(price + "元");
			conn.send(message);
			return 1;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception ex) {
				}
			}
		}
	}
}
