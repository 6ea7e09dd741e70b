/*
 * Shows the help text the same way the about screen shows its text: update scrolls it and returns
 * to the menu scene on the right soft key, and render draws background, heading, text and soft
 * keys.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final public class HelpScene implements Scene {
	private static Image background;
	private static HelpScene instance;
	public ScrollText helpText;

	/**
	 * The background is loaded here rather than in the constructor, so create should run before
	 * the scene is rendered.
	 */
	public static HelpScene create() {
		HelpScene.instance = new HelpScene();
		HelpScene.background = ResourceLoader.loadImage("/beijing.png");
		return instance;
	}

	public HelpScene() {
		this.helpText = new ScrollText(Navigator.screenWidth - 50,
				Navigator.screenHeight - 80, "/help.txt");
	}

	public void render(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		g.drawImage(HelpScene.background, 0, 0, Graphics.TOP
				| Graphics.LEFT);
		g.setColor(0xA0D5F2);
		g.drawString("游戏帮助", Navigator.screenWidth >> 1, 30,
				Graphics.TOP | Graphics.HCENTER);
		// The constructor always assigns helpText, so it is drawn without a check.
		this.helpText.draw(g, 25, 50);
		Navigator.drawSoftKeys(g, "", "返回");
	}

	public void update() {
		GameState.inGame = false;
		this.helpText.scroll();
		if (ResourceLoader.isKeyPressed(ResourceLoader.KEY_RIGHT_SOFT)) {
			Navigator.setScene(MenuScene.getInstance());
		}
	}
}
