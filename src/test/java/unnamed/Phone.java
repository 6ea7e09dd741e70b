package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import com.miremi.game.sawars.GameMIDlet;

/**
 * The game started once per test run in MicroEmulator's headless runner, and a player's hands.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, FIRE = -5, RIGHT_SOFT = -7;
	private static boolean started = false;

	static synchronized void start() {
		if (!Phone.started) {
			Phone.started = true;
			Headless.main(new String[] { "--rms", "memory", "--appclassloader",
					"system", "--resizableDevice", "240", "320",
					"--propertiesjad", "src/main/resources/sawars.jad",
					"com.miremi.game.sawars.GameMIDlet" });
		}
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void press(int keyCode) {
		Phone.display().keyPressed(keyCode);
		Phone.display().keyReleased(keyCode);
	}

	static void waitForScene(Class scene, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!scene.isInstance(Navigator.scene)) {
			if (System.currentTimeMillis() > end) {
				fail("still " + Navigator.scene + ", not " + scene.getSimpleName());
			}
			Thread.sleep(5);
		}
	}

	/** Waits until the payment form shows a text with this part and its commands; returns the text. */
	static String waitForForm(String part) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			Displayable d = Phone.display().getCurrent();
			if (d instanceof Form && "支付页面".equals(d.getTitle())) {
				Form form = (Form) d;
				StringBuffer text = new StringBuffer();
				for (int i = 0; i < form.size(); i++) {
					text.append(((StringItem) form.get(i)).getText());
				}
				if (text.toString().indexOf(part) >= 0
						&& Phone.display().getCurrentUI().getCommandsUI().size() > 0) {
					// The listener is set right after the commands.
					Thread.sleep(50);
					return text.toString();
				}
			}
			if (System.currentTimeMillis() > end) {
				fail("no payment form with " + part + ", but " + d);
			}
			Thread.sleep(10);
		}
	}

	/** Waits until the game's canvas is back, in full-screen mode. */
	static void waitForCanvas() throws InterruptedException {
		for (int i = 0; Phone.display().getCurrent() != GameMIDlet.canvas; i++) {
			assertTrue("the canvas is not back", i < 500);
			Thread.sleep(10);
		}
		assertTrue(Phone.display().isFullScreenMode());
	}

	/** Chooses the current form's command with this label, as a player does with a soft key. */
	static void choose(String label) {
		Vector commands = Phone.display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label)) {
				Phone.display().commandAction(c, Phone.display().getCurrent());
				return;
			}
		}
		fail("no command " + label);
	}
}
