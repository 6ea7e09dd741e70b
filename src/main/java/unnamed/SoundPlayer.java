/*
 * Plays at most one looping MIDI resource through a single lazily created shared instance. play
 * closes any current player before it creates and starts a new one for "/" + name. Errors are
 * printed; if creation fails, no player remains.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Plays one MIDI resource at a time, looping until stop().
 */
final public class SoundPlayer {
	private static SoundPlayer instance = null;
	private Player player;

	public static SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	public void play(String name) {
		this.stop();
		try {
			InputStream in = this.getClass().getResourceAsStream("/" + name);
			this.player = Manager.createPlayer(in, "audio/midi");
			// A loop count of -1 repeats the tune until stop closes the player.
			this.player.setLoopCount(-1);
			this.player.start();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}

	public void stop() {
		if (this.player != null) {
			this.player.close();
			this.player = null;
		}
	}
}
