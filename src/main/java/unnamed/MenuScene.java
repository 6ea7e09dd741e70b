/*
 * Main menu scene that draws its three entries over a background image and moves a wrapping
 * selection with up and down on each frame. Fire or the left soft key acts on the selection. The
 * first entry buys item 0 unless it is already affordable; the other two switch the Navigator to a
 * newly created help or about scene. getInstance keeps one shared instance, so the selection stays
 * where it was when the player comes back.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu: up and down choose an entry, fire or the left soft key opens it.
 */
final public class MenuScene implements Scene {
	private static final String[] ENTRIES = { "激活游戏", "游戏帮助", "关于" };

	private static MenuScene instance = null;
	private Image background;
	private int choice;

	public static MenuScene getInstance() {
		if (instance == null) {
			instance = new MenuScene();
		}
		return instance;
	}

	public MenuScene() {
		this.choice = 0;
		this.background = ResourceLoader.loadImage("/beijing.png");
	}

	public void render(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_MEDIUM));
		g.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < MenuScene.ENTRIES.length; i++) {
			String label = MenuScene.ENTRIES[i];
			// Once item 0 is affordable, the first label reads as activated, and the purchase
			// branch in update does nothing.
			if (i == 0 && PurchaseManager.canAfford((byte) 0)) {
				label = "游戏已激活";
			}
			if (i == this.choice) {
				g.setColor(0xFF0000);
				label = "> " + label + " <";
			} else {
				g.setColor(0xA0D5F2);
			}
			// Entries are centred horizontally 30 pixels apart from y = 120, at 120, 150 and 180.
			g.drawString(label, Navigator.screenWidth >> 1, 120 + i * 30,
					Graphics.TOP | Graphics.HCENTER);
		}
		Navigator.drawSoftKeys(g, "确定", "");
	}

	public void update() {
		GameState.inGame = false;
		if (ResourceLoader.isKeyPressed(ResourceLoader.KEY_UP)) {
			// Adding length - 1 before the modulo keeps the result non-negative: from 0 it gives
			// (0 + 2) % 3 = 2, which wraps to the last entry.
			this.choice = (this.choice + MenuScene.ENTRIES.length - 1)
					% MenuScene.ENTRIES.length;
		}
		if (ResourceLoader.isKeyPressed(ResourceLoader.KEY_DOWN)) {
			this.choice = (this.choice + 1) % MenuScene.ENTRIES.length;
		}
		if (ResourceLoader.isKeyPressed(ResourceLoader.KEY_FIRE
				| ResourceLoader.KEY_LEFT_SOFT)) {
			switch (this.choice) {
			case 0:
				// Blocks until the player answers the payment form.
				if (!PurchaseManager.canAfford((byte) 0)) {
					PurchaseManager.purchase((byte) 0);
				}
				break;
			case 1:
				// Help and about get a fresh scene on each visit, unlike the shared menu.
				Navigator.setScene(HelpScene.create());
				break;
			case 2:
				Navigator.setScene(AboutScene.create());
				break;
			}
		}
	}
}
