package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas and its frame loop: each frame updates the current scene, then draws it.
 */
final public class Navigator extends Canvas implements Runnable {
	private static final long FRAME_TIME = 50L;

	public static int screenWidth;
	public static int screenHeight;
	// Package-visible so that the tests can see which scene runs.
	static Scene scene = null;

	public Navigator() {
		this.setFullScreenMode(true);
		Navigator.screenWidth = this.getWidth();
		Navigator.screenHeight = this.getHeight();
	}

	/**
	 * The scene that the next frame updates and draws.
	 */
	public static void setScene(Scene s) {
		Navigator.scene = s;
	}

	public static void drawSoftKeys(Graphics g, String left, String right) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		g.setColor(0xFFFFFF);
		g.drawString(left, 2, Navigator.screenHeight - 2, Graphics.BOTTOM
				| Graphics.LEFT);
		g.drawString(right, Navigator.screenWidth - 2,
				Navigator.screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
	}

	public void run() {
		while (true) {
			int seen = ResourceLoader.keyState;
			Navigator.scene.update();
			// Only the presses this update has seen are forgotten; one made since reaches the
			// next frame.
			synchronized (Navigator.class) {
				ResourceLoader.keyState &= ~seen;
			}
			this.repaint();
			this.serviceRepaints();
			try {
				Thread.sleep(FRAME_TIME);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}

	protected void paint(Graphics g) {
		Navigator.scene.render(g);
	}

	protected void keyPressed(int keyCode) {
		int bit;
		if (keyCode == -6) {
			bit = ResourceLoader.KEY_LEFT_SOFT;
		} else if (keyCode == -7) {
			bit = ResourceLoader.KEY_RIGHT_SOFT;
		} else {
			switch (this.getGameAction(keyCode)) {
			case Canvas.UP:
				bit = ResourceLoader.KEY_UP;
				break;
			case Canvas.DOWN:
				bit = ResourceLoader.KEY_DOWN;
				break;
			case Canvas.FIRE:
				bit = ResourceLoader.KEY_FIRE;
				break;
			default:
				bit = ResourceLoader.KEY_OTHER;
			}
		}
		synchronized (Navigator.class) {
			ResourceLoader.keyState |= bit;
		}
	}
}
