/*
 * Shows a scrolling text resource over a background image, with a heading and soft keys, and
 * returns to the menu scene when the right soft key is pressed; update advances the scroll each
 * frame and render draws it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final public class AboutScene implements Scene {
	private static Image background;
	private static AboutScene instance;
	public ScrollText aboutText;

	/**
	 * The shared background is loaded only here, not in the constructor, so an instance needs
	 * create to have run before it is drawn.
	 */
	public static AboutScene create() {
		AboutScene.instance = new AboutScene();
		AboutScene.background = ResourceLoader.loadImage("/beijing.png");
		return instance;
	}

	public AboutScene() {
		// Width minus 50 matches the 25px left margin used in render, which leaves 25px on the
		// right.
		this.aboutText = new ScrollText(Navigator.screenWidth - 50,
				Navigator.screenHeight - 80, "/about.txt");
	}

	public void render(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		g.drawImage(AboutScene.background, 0, 0, Graphics.TOP
				| Graphics.LEFT);
		if (this.aboutText != null) {
			this.aboutText.draw(g, 25, 50);
		}
		g.setColor(0xA0D5F2);
		g.drawString("关于", Navigator.screenWidth >> 1, 30,
				Graphics.TOP | Graphics.HCENTER);
		Navigator.drawSoftKeys(g, "", "返回");
	}

	public void update() {
		GameState.inGame = false;
		if (this.aboutText != null) {
			this.aboutText.scroll();
		}
		if (ResourceLoader.isKeyPressed(ResourceLoader.KEY_RIGHT_SOFT)) {
			Navigator.setScene(MenuScene.getInstance());
		}
	}
}
