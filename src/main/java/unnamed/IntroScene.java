/*
 * Plays an animated opening: a band opens from the screen centre, three figure images in turn
 * slide in, hold beside a speech line and slide out, and then the band closes and control passes
 * to the title scene. A single state field picks both the frame render draws and the motion update
 * applies. offset is the per-state counter both methods read, while cloudOffset and houseOffset
 * scroll two tiled layers underneath at different speeds. Each state ends when offset hits an
 * exact value, and then offset, forward and state are reset for the next one.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final public class IntroScene implements Scene {
	// 内部状态
	private static final int INTRO_INIT = 1;
	private static final int INTRO_PART1 = 2;
	private static final int INTRO_PART2 = 3;
	private static final int INTRO_PART3 = 4;
	private static final int INTRO_PART4 = 5;
	private static final int INTRO_PART5 = 6;
	private static final int INTRO_PART6 = 7;
	private static final int INTRO_PART7 = 8;
	private static final int INTRO_PART8 = 9;
	private static final int INTRO_PART9 = 10;
	/**
	 * States advance strictly in numeric order from INTRO_INIT to INTRO_END, and INTRO_END returns
	 * to INTRO_INIT.
	 */
	private static final int INTRO_END = 11;

	private static Image houseImage;
	private static Image cloudImage;
	private static Image secretaryImage;
	private static Image debtorImage;
	private static Image bossImage;
	private static IntroScene instance = null;
	/**
	 * Per-state counter: the pixel shift of the band or the sliding image, or the frame count
	 * during the 40-frame holds; update resets it at each state change.
	 */
	private int offset;
	/**
	 * Runs 0..479 and is drawn at half value, so the cloud layer moves 1px every 2 frames; the two
	 * copies drawn 240px apart tile the 240px-wide screen.
	 */
	private int cloudOffset;
	/**
	 * Runs 0..719 and is drawn at a third, so the house layer moves 1px every 3 frames, slower
	 * than the clouds.
	 */
	private int houseOffset;
	/**
	 * Direction of the current slide; each sliding state flips it once so the image overshoots and
	 * settles, and the value left over seeds the next state.
	 */
	private boolean forward;
	private boolean waiting;
	private int state;
	/**
	 * When true, the next update plays the intro music and clears the flag, so the music starts
	 * once per request.
	 */
	public static boolean soundPending = false;

	/**
	 * Shared player, also stopped by TitleScene when it leaves for the menu.
	 */
	public static SoundPlayer soundPlayer = SoundPlayer.getInstance();

	/**
	 * Reuses one instance but reloads all five images on every call; render draws these statics,
	 * so this must run before the scene is first drawn.
	 */
	public static IntroScene getInstance() {
		if (instance == null) {
			instance = new IntroScene();
		}
		houseImage = ResourceLoader.loadImage("/house.png");
		cloudImage = ResourceLoader.loadImage("/yuncai.png");
		secretaryImage = ResourceLoader.loadImage("/mishu.png");
		debtorImage = ResourceLoader.loadImage("/zhaizhu.png");
		bossImage = ResourceLoader.loadImage("/laoban.png");
		return instance;
	}

	public IntroScene() {
		this.offset = 0;
		this.cloudOffset = 0;
		this.houseOffset = 0;
		this.forward = true;
		this.waiting = false;
		this.state = INTRO_INIT;
	}

	public void render(Graphics g) {
		switch (this.state) {
		// Opening and closing share this frame: the layers are drawn first, then the dark fills
		// above and below cover all but a band around row 160. At offset 60 the light edges sit on
		// rows 100 and 220, the same as the fixed lines of the other states.
		case INTRO_INIT:
		case INTRO_END:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 160 - this.offset, 240, 160 - this.offset);
			g.setColor(0x0158A7);
			g.drawLine(0, 159 - this.offset, 240, 159 - this.offset);
			g.setColor(0x000A4F);
			// Height 159-offset covers rows 0 to 158-offset, just above the two edge lines.
			g.fillRect(0, 0, 240, 160 - 1 - this.offset);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 160 + this.offset, 240, 160 + this.offset);
			g.setColor(0x0158A7);
			g.drawLine(0, 161 + this.offset, 240, 161 + this.offset);
			g.setColor(0x000A4F);
			g.fillRect(0, 162 + this.offset, 240, 320 - (162 + this.offset));
			break;
		// From here to INTRO_PART9 the band stays fully open between the lines at rows 99/100 and
		// 220/221, and only the figure and any speech text change.
		case INTRO_PART1:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 100, 240, 100);
			g.setColor(0x0158A7);
			g.drawLine(0, 100 - 1, 240, 100 - 1);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 220, 240, 220);
			g.setColor(0x0158A7);
			g.drawLine(0, 220 + 1, 240, 220 + 1);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			// update enters this state with offset -64, so the image starts at x=-128, reaches
			// x=176 at offset 240 and settles at x=172, the fixed position used in INTRO_PART2.
			g.drawImage(IntroScene.secretaryImage, -64 + this.offset, 71,
					Graphics.TOP | Graphics.LEFT);
			break;
		case INTRO_PART2:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 100, 240, 100);
			g.setColor(0x0158A7);
			g.drawLine(0, 100 - 1, 240, 100 - 1);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 220, 240, 220);
			g.setColor(0x0158A7);
			g.drawLine(0, 220 + 1, 240, 220 + 1);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.secretaryImage, 172, 71,
					Graphics.TOP | Graphics.LEFT);
			// Eleven characters per row starting at (10, 230); 11*18 = 198px, so every row ends by
			// x=208.
			drawWrappedText(
					g,
					"嗨！我是小美，从今天起我就是你的私人秘书，咱们以后要共同努力，请多多关照^_^",
					11, 10, 230, null, 0xA0D5F2, 0xFF0000);
			break;
		case INTRO_PART3:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 100, 240, 100);
			g.setColor(0x0158A7);
			g.drawLine(0, 100 - 1, 240, 100 - 1);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 220, 240, 220);
			g.setColor(0x0158A7);
			g.drawLine(0, 220 + 1, 240, 220 + 1);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			// offset first drops to -4 (image at x=168), then rises by 16 to 92, placing the image
			// at x=264, past the right edge.
			g.drawImage(IntroScene.secretaryImage, 172 + this.offset, 71,
					Graphics.TOP | Graphics.LEFT);
			break;
		case INTRO_PART4:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 100, 240, 100);
			g.setColor(0x0158A7);
			g.drawLine(0, 100 - 1, 240, 100 - 1);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 220, 240, 220);
			g.setColor(0x0158A7);
			g.drawLine(0, 220 + 1, 240, 220 + 1);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			// Slides in from x=240 as offset falls by 16 to -240 (x=0), then creeps back to x=4,
			// where INTRO_PART5 keeps it.
			g.drawImage(IntroScene.debtorImage, 240 + this.offset, 74,
					Graphics.TOP | Graphics.LEFT);
			break;
		case INTRO_PART5:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 100, 240, 100);
			g.setColor(0x0158A7);
			g.drawLine(0, 100 - 1, 240, 100 - 1);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 220, 240, 220);
			g.setColor(0x0158A7);
			g.drawLine(0, 220 + 1, 240, 220 + 1);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.debtorImage, 4, 74, Graphics.TOP
					| Graphics.LEFT);
			drawWrappedText(
					g,
					"干吗？看见我和看见鬼一样？欠债还钱天经地义！不会是真的忘了我是你的债主了吧？",
					11, 10, 230, null, 0xA0D5F2, 0xFF0000);
			break;
		case INTRO_PART6:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 100, 240, 100);
			g.setColor(0x0158A7);
			g.drawLine(0, 100 - 1, 240, 100 - 1);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 220, 240, 220);
			g.setColor(0x0158A7);
			g.drawLine(0, 220 + 1, 240, 220 + 1);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			// offset rises to 4 (x=8), then falls by 16 to -92, moving the image left to x=-88.
			g.drawImage(IntroScene.debtorImage, 4 + this.offset, 74,
					Graphics.TOP | Graphics.LEFT);
			break;
		case INTRO_PART7:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 100, 240, 100);
			g.setColor(0x0158A7);
			g.drawLine(0, 100 - 1, 240, 100 - 1);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 220, 240, 220);
			g.setColor(0x0158A7);
			g.drawLine(0, 220 + 1, 240, 220 + 1);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			// Entered with offset 0, unlike INTRO_PART1, so this image starts at x=-64 and still
			// reaches x=176 before settling at x=172.
			g.drawImage(IntroScene.bossImage, -64 + this.offset, 71,
					Graphics.TOP | Graphics.LEFT);
			break;
		case INTRO_PART8:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 100, 240, 100);
			g.setColor(0x0158A7);
			g.drawLine(0, 100 - 1, 240, 100 - 1);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 220, 240, 220);
			g.setColor(0x0158A7);
			g.drawLine(0, 220 + 1, 240, 220 + 1);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.bossImage, 172, 71, Graphics.TOP
					| Graphics.LEFT);
			drawWrappedText(g,
					"我是来自拉斯维加斯的沙拉，欢迎光临我的赌场，我可以让你一夜成为千万富翁~", 11, 10,
					230, null, 0xA0D5F2, 0xFF0000);
			break;
		case INTRO_PART9:
			g.setColor(0x000A4F);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 100, 240, 100);
			g.setColor(0x0158A7);
			g.drawLine(0, 100 - 1, 240, 100 - 1);
			g.setColor(0x6FBFFF);
			g.drawLine(0, 220, 240, 220);
			g.setColor(0x0158A7);
			g.drawLine(0, 220 + 1, 240, 220 + 1);
			g.drawImage(IntroScene.cloudImage, 0 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.cloudImage, -240 + this.cloudOffset / 2,
					118, Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, 0 + this.houseOffset / 3, 153,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(IntroScene.houseImage, -240 + this.houseOffset / 3,
					153, Graphics.TOP | Graphics.LEFT);
			// Same exit motion as INTRO_PART3: back to x=168, then out to x=264.
			g.drawImage(IntroScene.bossImage, 172 + this.offset, 71,
					Graphics.TOP | Graphics.LEFT);
			break;
		}
	}

	public void update() {
		GameState.inGame = false;

		if (soundPending) {
			soundPlayer.play("sound1.mid");
			soundPending = false;
		}
		this.cloudOffset++;
		if (this.cloudOffset == 480) {
			this.cloudOffset = 0;
		}
		this.houseOffset++;
		if (this.houseOffset == 720) {
			this.houseOffset = 0;
		}
		// Every transition tests offset with ==, so the start values and step sizes must land
		// exactly on the targets; changing either can leave the intro stuck in one state.
		if (this.state == INTRO_INIT) {
			this.offset += 2;
			// 30 frames at 2px open the band to its full height; -64 is the starting offset for
			// the first slide-in.
			if (this.offset == 60) {
				this.state = INTRO_PART1;
				this.offset = -64;
			}
		} else if (this.state == INTRO_PART1) {
			// From -64, 19 steps of 16 reach exactly 240; the direction flips on that frame, and
			// four 1px steps back end at 236.
			this.offset = this.forward ? (this.offset + 16) : this.offset - 1;
			if (this.forward && this.offset == 240) {
				this.forward = false;
			}
			if (!this.forward && this.offset == 236) {
				this.state = INTRO_PART2;
				this.offset = 0;
			}
		} else if (this.state == INTRO_PART2) {
			// waiting is set and tested in the same frame, so offset simply counts 40 frames while
			// the speech text is shown.
			this.waiting = true;
			if (this.waiting) {
				this.offset++;
			}
			if (this.offset == 40) {
				this.offset = 0;
				this.waiting = false;
				this.forward = false;
				this.state = INTRO_PART3;
			}
		} else if (this.state == INTRO_PART3) {
			this.offset = this.forward ? (this.offset + 16) : this.offset - 1;
			// From -4, six steps of 16 give exactly 92 (4 + 64 + 24).
			if (this.forward && this.offset == 4 + 64 + 24) {
				this.offset = 0;
				this.forward = false;
				this.state = INTRO_PART4;
			}
			if (!this.forward && this.offset == -4) {

				this.forward = true;

			}
		} else if (this.state == INTRO_PART4) {
			// Here the fast step is the backward one: 15 steps of -16 reach -240, then 1px steps
			// forward stop at -236.
			this.offset = this.forward ? (this.offset + 1) : this.offset - 16;
			if (!this.forward && this.offset == -240) {
				this.forward = true;
			}
			if (this.forward && this.offset == -236) {
				this.offset = 0;
				this.state = INTRO_PART5;
			}
		} else if (this.state == INTRO_PART5) {
			this.waiting = true;
			if (this.waiting) {
				this.offset++;
			}
			if (this.offset == 40) {
				this.offset = 0;
				this.waiting = false;
				this.forward = true;
				this.state = INTRO_PART6;
			}
		} else if (this.state == INTRO_PART6) {
			this.offset = this.forward ? (this.offset + 1) : this.offset - 16;
			// From 4, six steps of -16 give exactly -92.
			if (!this.forward && this.offset == -92) {
				this.offset = 0;
				this.forward = true;
				this.state = INTRO_PART7;
			}
			if (this.forward && this.offset == 4) {
				this.forward = false;
			}
		} else if (this.state == INTRO_PART7) {
			// Starting at 0, 15 steps of 16 reach 240, then four 1px steps back reach 236, as in
			// INTRO_PART1.
			this.offset = this.forward ? (this.offset + 16) : this.offset - 1;
			if (this.forward && this.offset == 240) {
				this.forward = false;
			}
			if (!this.forward && this.offset == 236) {
				this.state = INTRO_PART8;
				this.offset = 0;
			}
		} else if (this.state == INTRO_PART8) {
			this.waiting = true;
			if (this.waiting) {
				this.offset++;
			}
			if (this.offset == 40) {
				this.offset = 0;
				this.waiting = false;
				this.forward = false;
				this.state = INTRO_PART9;
			}
		} else if (this.state == INTRO_PART9) {
			this.offset = this.forward ? (this.offset + 16) : this.offset - 1;
			if (this.forward && this.offset == 4 + 64 + 24) {
				// 60 is the fully open band offset, so INTRO_END starts closing from the same
				// picture the parts showed.
				this.offset = 60;
				this.state = INTRO_END;
				this.forward = false;
			}
			if (!this.forward && this.offset == -4) {

				this.forward = true;
			}
		} else if (this.state == INTRO_END) {
			// 30 frames of -2 bring offset from 60 to 0, closing the band back to row 160.
			this.offset -= 2;
			if (this.offset == 0) {
				// Restores the constructor's values so the next run of the same instance replays
				// from the start.
				this.state = INTRO_INIT;
				this.cloudOffset = 0;
				this.houseOffset = 0;
				this.forward = true;
				this.waiting = false;
				Navigator.setScene(TitleScene.getInstance());
			}
		}
	}

	// draws the text in rows of "columns" characters, 18px apart and 20px high
	private static final void drawWrappedText(Graphics g, String str,
			int columns, int x, int y, int emphasized[], int normalColor,
			int emphasisColor) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		// Each character's cell is computed from its index alone, so text needs no spaces or line
		// breaks to wrap.
		for (int i = 0; i < str.length(); i++) {
			g.setColor(normalColor);
			// emphasized holds character indices to draw in emphasisColor. Null, or indices never
			// reached, leave all text in normalColor.
			if (emphasized != null) {
				for (int j = 0; j < emphasized.length; j++) {
					if (emphasized[j] == i) {
						g.setColor(emphasisColor);
					}
				}
			}

			// For columns 11, x 10 and y 230, index 13 is row 1, column 2, drawn at (46, 250).
			g.drawChar(str.charAt(i), x + i % columns * 18,
					y + i / columns * 20,
					Graphics.TOP | Graphics.LEFT);
		}
	}
}
