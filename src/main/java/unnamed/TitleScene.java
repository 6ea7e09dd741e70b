/*
 * Shows the cover image and, after 40 update calls, a blinking prompt; any key after that switches
 * to the menu scene and stops the intro music.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final public class TitleScene implements Scene {

	private static TitleScene instance = null;
	private Image background;
	private boolean promptShown;
	private int timer;

	public static TitleScene getInstance() {
		if (instance == null) {
			instance = new TitleScene();
		}
		return instance;
	}

	public TitleScene() {
		this.promptShown = false;
		this.timer = 0;
		this.background = ResourceLoader.loadImage("/cover.png");
	}

	public void render(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 240, 320);
		g.setColor(255, 255, 255);
		g.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (this.promptShown) {
			g.setColor(0xff0000);
			// timer rises by one per update, so the prompt is drawn on every other frame.
			if (this.timer % 2 == 0) {
				g.drawString("按任意键进入游戏", 240 / 2, 280,
						Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	public void update() {
		this.timer++;
		// Set at the 40th update and not cleared until a key is accepted, so key presses before
		// then are ignored.
		if (this.timer % 40 == 0) {
			this.promptShown = true;
		}
		if (ResourceLoader.keyState != 0) {
			if (this.promptShown) {
				Navigator.setScene(MenuScene.getInstance());

				IntroScene.soundPlayer.stop();
				// Resetting makes a later return to this scene wait 40 updates again.
				this.timer = 0;
				this.promptShown = false;
			}
		}
	}
}
