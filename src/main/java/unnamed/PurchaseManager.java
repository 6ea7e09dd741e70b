/*
 * Keeps per-item credit in a 5-byte record and runs the confirm-and-send dialogs that raise it.
 * The static block loads record 1 of store "FBdx" or creates it. purchase calls sendSmsConfirm
 * until the item's credit reaches its price, with each successful send adding 2 and saving at
 * once, then deducts the price for consumable items. canAfford reads the same array.
 */
package unnamed;

import com.miremi.game.sawars.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

final public class PurchaseManager {
	private static byte[] saveData;
	/**
	 * true marks a one-time unlock: purchase leaves its credit in place, so canAfford stays true
	 * afterwards; codes 1 and 2 are false and are consumed.
	 */
	private static boolean[] purchased;

	private static String[] optionLabels;
	public static String noticeText;
	private static final int[] prices;

	static {
		PurchaseManager.saveData = new byte[5];
		PurchaseManager.purchased = new boolean[] { true, false, false, true,
				true };
		PurchaseManager.optionLabels = new String[] {
				"支持正版，激活游戏",
				"队伍全体升1级",
				"获得5000金钱",
				"进入扬州城",
				"支持正版，激活游戏，一次付费，终身有效" };
		PurchaseManager.noticeText = "不含通讯费，客服电话:(012-34567890).收费成功您将收到游戏道具购买成功的信息！";

		byte[] operator = new byte[] { 14, 20, 13, 31 };
		// Price per code in the same units as credit; each successful send adds 2, so code 0 takes
		// two sends and the others one.
		prices = new int[] { 4, 2, 2, 2, 2 };
		try {
			RecordStore fbRecordStore = RecordStore.openRecordStore("FBdx",
					true);
			// An existing store is read from record 1; a new one gets the fresh array as its first
			// record, which saveRecord later overwrites as id 1.
			if (fbRecordStore.getNumRecords() > 0) {
				saveData = fbRecordStore.getRecord(1);
			} else {
				fbRecordStore.addRecord(saveData, 0, saveData.length);
			}
			fbRecordStore.closeRecordStore();
		} catch (RecordStoreFullException ex) {
			ex.printStackTrace();
		} catch (RecordStoreNotFoundException ex2) {
			ex2.printStackTrace();
		} catch (RecordStoreException ex3) {
			ex3.printStackTrace();
		}
	}

	private static final void saveRecord() {
		try {
			final RecordStore fbRecordStore = RecordStore.openRecordStore(
					"FBdx", true);
			fbRecordStore.setRecord(1, saveData, 0, saveData.length);
			fbRecordStore.closeRecordStore();
		} catch (RecordStoreFullException ex) {
			ex.printStackTrace();
		} catch (RecordStoreNotFoundException ex2) {
			ex2.printStackTrace();
		} catch (RecordStoreException ex3) {
			ex3.printStackTrace();
		}
	}

	public static final boolean purchase(byte code) {
		boolean r = false;
		// Re-prompts until credit covers the price, stopping at the first cancelled or failed
		// send.
		while (PurchaseManager.saveData[code] < prices[code]) {
			r = sendSmsConfirm(code);
			if (!r) {
				break;
			}
		}
		if (!PurchaseManager.purchased[code]
				&& PurchaseManager.saveData[code] >= prices[code]) {
			// For code 1 with credit 2 and price 2, credit drops to 0, so the next purchase asks
			// for another send.
			PurchaseManager.saveData[code] -= prices[code];
			saveRecord();
		}
		// The dialogs replaced the current displayable, so the canvas and its full-screen mode are
		// restored.
		GameMIDlet.display.setCurrent(GameMIDlet.canvas);
		((Canvas) GameMIDlet.canvas).setFullScreenMode(true);
		System.out.println(r);
		// Reports only the last send of this call; when credit already covered the price, no send
		// runs and false is returned.
		return r;
	}

	private static final boolean sendSmsConfirm(final byte code) {
		PurchaseDialog pl;
		try {
			final Form f = new Form("支付页面");
			// For code 0, price 4 gives 4/2 = 2 messages at 2 each, 4 in total.
			f.append(PurchaseManager.optionLabels[code] + ",发送"
					+ (PurchaseManager.prices[code] / 2) + "条短信，" + 2 + "元/条,共"
					+ PurchaseManager.prices[code] + "元,"
					+ PurchaseManager.noticeText);
			GameMIDlet.display.setCurrent(f);
			pl = new PurchaseDialog();
			f.addCommand(pl.confirmCommand);
			f.addCommand(pl.cancelCommand);

			f.setCommandListener(pl);
			// Blocks the calling thread, polling every 500 ms, until the dialog's listener clears
			// waiting.
			while (pl.waiting) {
				Thread.sleep(500L);
			}
			// command type 3 means the purchase was cancelled
			if (pl.waiting || pl.commandType == 3) {
				return false;
			}
			f.append("发送中……");
			f.removeCommand(pl.cancelCommand);
			f.removeCommand(pl.confirmCommand);
			f.setCommandListener(null);
			f.deleteAll();

			Roller roller = null;
			roller = new Roller();

			if (GameMIDlet.display.getCurrent() != f) {
				GameMIDlet.display.setCurrent(f);
			}

			boolean r = false;

			if (roller.send(2) == 1) {
				final byte[] saveData = PurchaseManager.saveData;
				final byte b = code;
				saveData[b] += 2;
				saveRecord();
				f.append("发送成功！");
				r = true;
			} else {
				f.append("发送失败！");
				r = false;
			}

			pl = new PurchaseDialog();
			f.addCommand(new Command("确定", 8, 1));
			f.setCommandListener(pl);
			while (pl.waiting) {
				Thread.sleep(500L);
			}
			return r;
		} catch (InterruptedException ex) {
			return false;
		}
	}

	public static final boolean canAfford(final byte code) {
		return PurchaseManager.saveData[code] >= prices[code];
	}
}
