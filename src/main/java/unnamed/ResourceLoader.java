package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Images from the game's resources, and the keys pressed since the last frame.
 */
final public class ResourceLoader {
	public static final int KEY_UP = 1;
	public static final int KEY_DOWN = 2;
	public static final int KEY_FIRE = 4;
	/** Any other key: it only makes keyState non-zero. */
	public static final int KEY_OTHER = 8;
	public static final int KEY_LEFT_SOFT = 32768;
	public static final int KEY_RIGHT_SOFT = 65536;

	/**
	 * A bit per key pressed since the last frame. Navigator sets them and clears those that an
	 * update has seen.
	 */
	public static int keyState = 0;

	public static boolean isKeyPressed(int mask) {
		return (ResourceLoader.keyState & mask) != 0;
	}

	public static Image loadImage(String name) {
		try {
			return Image.createImage(name);
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
