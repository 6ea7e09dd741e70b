package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.cldc.sms.Connection;

/**
 * Purchases answered on the payment forms as a player would. The credit carries over from test
 * to test, so they go in this order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PurchaseManagerTest {
	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@After
	public void unpay() {
		Connection.setPaid(false);
	}

	/**
	 * Buys on a thread of its own, as the frame loop does; steps are pairs of a text the form
	 * shows and the command chosen on it.
	 */
	private static boolean buy(final int code, String... steps) throws Exception {
		final boolean[] result = new boolean[1];
		Thread buyer = new Thread() {
			public void run() {
				result[0] = PurchaseManager.purchase((byte) code);
			}
		};
		buyer.start();
		for (int i = 0; i < steps.length; i += 2) {
			Phone.waitForForm(steps[i]);
			Phone.choose(steps[i + 1]);
		}
		buyer.join(5000);
		assertFalse(buyer.isAlive());
		Phone.waitForCanvas();
		return result[0];
	}

	private static byte savedCredit(int code) throws Exception {
		RecordStore store = RecordStore.openRecordStore("FBdx", false);
		byte credit = store.getRecord(1)[code];
		store.closeRecordStore();
		return credit;
	}

	@Test
	public void test1CancelSendsNothing() throws Exception {
		assertFalse(buy(0, "共4元", "取消"));
		assertFalse(PurchaseManager.canAfford((byte) 0));
		assertEquals(0, savedCredit(0));
	}

	@Test
	public void test2UnpaidSendKeepsCredit() throws Exception {
		assertFalse(buy(1, "共2元", "确定", "发送失败！", "确定"));
		assertEquals(0, savedCredit(1));
	}

	@Test
	public void test3ActivationTakesTwoMessagesAndStays() throws Exception {
		Connection.setPaid(true);
		assertTrue(buy(0, "共4元", "确定", "发送成功！", "确定", "共4元", "确定",
				"发送成功！", "确定"));
		assertTrue(PurchaseManager.canAfford((byte) 0));
		assertEquals(4, savedCredit(0));
		// The credit covers the price: no form, nothing sent.
		assertFalse(buy(0));
		assertEquals(4, savedCredit(0));
	}

	@Test
	public void test4ItemSpendsItsCredit() throws Exception {
		Connection.setPaid(true);
		assertTrue(buy(1, "共2元", "确定", "发送成功！", "确定"));
		assertFalse(PurchaseManager.canAfford((byte) 1));
		assertEquals(0, savedCredit(1));
	}
}
