package com.miremi.game.sawars;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.IntroScene;
import unnamed.Navigator;

/**
 * Starts the game: the canvas in full-screen mode, the intro with its music, and the frame loop.
 */
public class GameMIDlet extends MIDlet {
	/** The running MIDlet, for the suite's attributes. */
	public static GameMIDlet instance;
	public static Display display;
	public static Navigator canvas;

	protected void startApp() {
		if (GameMIDlet.display != null) {
			return;
		}
		GameMIDlet.instance = this;
		GameMIDlet.display = Display.getDisplay(this);
		GameMIDlet.canvas = new Navigator();
		GameMIDlet.display.setCurrent(GameMIDlet.canvas);
		IntroScene.soundPending = true;
		Navigator.setScene(IntroScene.getInstance());
		new Thread(GameMIDlet.canvas).start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
