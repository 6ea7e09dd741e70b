/*
 * Breaks the help resource into a box 100 pixels wide and three lines tall. It checks the first
 * line, every line's width, and the scroll limits under forced key states.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class ScrollTextTest {
	@Test
	public void breaksWithinWidthAndScrollsWithinText() {
		// Fonts need the emulator's device.
		Phone.start();
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		// A height of exactly three font heights makes visibleLines 3.
		ScrollText text = new ScrollText(100, 3 * font.getHeight(), "/help.txt");
		assertEquals("【按键说明】", text.lines.elementAt(0));
		assertTrue(text.lines.size() > 3);
		for (int i = 0; i < text.lines.size(); i++) {
			assertTrue(font.stringWidth((String) text.lines.elementAt(i)) <= 100);
		}
		// The frame loop clears the keys it has seen under this lock.
		synchronized (Navigator.class) {
			ResourceLoader.keyState = ResourceLoader.KEY_UP;
			text.scroll();
			assertEquals(0, text.first);
			ResourceLoader.keyState = ResourceLoader.KEY_DOWN;
			for (int i = 0; i < text.lines.size(); i++) {
				text.scroll();
			}
			// Pressing down as many times as there are lines is more than enough; first stops at
			// size - 3, for example 7 for 10 lines.
			assertEquals(text.lines.size() - 3, text.first);
			ResourceLoader.keyState = 0;
		}
	}
}
