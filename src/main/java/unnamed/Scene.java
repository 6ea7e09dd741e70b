package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game. Navigator updates the current scene once a frame, then draws it.
 */
public interface Scene {
	public void render(Graphics g);

	public void update();
}
