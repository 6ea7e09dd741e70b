/*
 * Reads a text resource as UTF-8 and breaks it greedily, character by character, into lines that
 * fit the box width in the small system font. A newline forces a break and carriage returns are
 * dropped. draw shows lines from first onward, as many as whole font heights fit into the box
 * height. scroll moves first by one line per call, following the key state and staying within the
 * text.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text resource broken into lines that fit a box, scrolled a line at a time by up and down.
 */
final public class ScrollText {
	private Font font;
	private int height;
	/** The lines, each no wider than the box. */
	Vector lines;
	/** The first line shown. */
	int first;

	public ScrollText(int width, int height, String resource) {
		this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		this.height = height;
		this.lines = new Vector();
		this.first = 0;
		String text = ScrollText.read(resource);
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\r') {
				continue;
			}
			// Breaks before c when c is a newline, or when appending c would overflow the width.
			// The non-empty test keeps a character wider than the box on a line of its own. Two
			// newlines in a row add an empty line, so blank lines are kept.
			if (c == '\n' || line.length() > 0
					&& this.font.stringWidth(line.toString() + c) > width) {
				this.lines.addElement(line.toString());
				line.setLength(0);
			}
			if (c != '\n') {
				line.append(c);
			}
		}
		// Flushes the text after the last break. A text ending in a newline adds no trailing empty
		// line.
		if (line.length() > 0) {
			this.lines.addElement(line.toString());
		}
	}

	private static String read(String resource) {
		try {
			InputStream in = ScrollText.class.getResourceAsStream(resource);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int b;
			// Collects every byte before decoding, so multi-byte UTF-8 characters are never split.
			// On IOException the text is empty and no lines are made.
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return "";
		}
	}

	/** How many lines fit into the box. */
	private int visibleLines() {
		// Integer division drops a partial line: a height of 3 font heights plus 5 pixels gives 3.
		return this.height / this.font.getHeight();
	}

	public void draw(Graphics g, int x, int y) {
		g.setFont(this.font);
		g.setColor(0xFFFFFF);
		int last = Math.min(this.first + this.visibleLines(),
				this.lines.size());
		for (int i = this.first; i < last; i++) {
			g.drawString((String) this.lines.elementAt(i), x, y
					+ (i - this.first) * this.font.getHeight(), Graphics.TOP
					| Graphics.LEFT);
		}
	}

	public void scroll() {
		// Down works only while a line remains below the box, so first stays at or below size -
		// visibleLines. With 10 lines and 3 visible, it stops at 7.
		if (ResourceLoader.isKeyPressed(ResourceLoader.KEY_DOWN)
				&& this.first + this.visibleLines() < this.lines.size()) {
			this.first++;
		}
		if (ResourceLoader.isKeyPressed(ResourceLoader.KEY_UP)
				&& this.first > 0) {
			this.first--;
		}
	}
}
