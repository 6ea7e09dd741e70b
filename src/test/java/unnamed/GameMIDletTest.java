package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * A player's way through the running game: intro, title, main menu, help, about, activation.
 * The game runs once for all tests, so they go in this order, and this class runs first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameMIDletTest {
	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@Test
	public void test1IntroPlaysIntoTitle() throws InterruptedException {
		Phone.waitForScene(IntroScene.class, 5000);
		assertEquals(240, Navigator.screenWidth);
		assertEquals(320, Navigator.screenHeight);
		// About 270 frames of 50 ms.
		Phone.waitForScene(TitleScene.class, 40000);
	}

	@Test
	public void test2TitleOpensMenuOnlyAfterPrompt() throws InterruptedException {
		Phone.waitForScene(TitleScene.class, 40000);
		long shown = System.currentTimeMillis();
		while (!(Navigator.scene instanceof MenuScene)) {
			Phone.press(Phone.FIRE);
			Thread.sleep(100);
		}
		// The prompt comes after 40 frames of at least 50 ms.
		assertTrue(System.currentTimeMillis() - shown >= 2000);
	}

	@Test
	public void test3HelpOpensAndGoesBack() throws InterruptedException {
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.waitForScene(HelpScene.class, 1000);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitForScene(MenuScene.class, 1000);
	}

	@Test
	public void test4AboutStartsAfreshOnEachVisit() throws InterruptedException {
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.waitForScene(AboutScene.class, 1000);
		Scene first = Navigator.scene;
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitForScene(MenuScene.class, 1000);
		Phone.press(Phone.FIRE);
		Phone.waitForScene(AboutScene.class, 1000);
		assertNotSame(first, Navigator.scene);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitForScene(MenuScene.class, 1000);
	}

	@Test
	public void test5ActivationOffersAndCancels() throws InterruptedException {
		// From "关于" down to "激活游戏", the first entry.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitForForm("共4元").startsWith("支持正版，激活游戏,发送2条短信，2元/条"));
		Phone.choose("取消");
		Phone.waitForCanvas();
		assertFalse(PurchaseManager.canAfford((byte) 0));
		Phone.waitForScene(MenuScene.class, 1000);
	}
}
