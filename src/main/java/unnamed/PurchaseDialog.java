package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Waits for the player's answer on a payment or result form.
 */
final public class PurchaseDialog implements CommandListener {
	public Command confirmCommand;
	public Command cancelCommand;
	/** True until a command arrives. */
	public volatile boolean waiting;
	/** The type of the command that arrived; Command.CANCEL means cancelled. */
	public int commandType;

	public PurchaseDialog() {
		this.confirmCommand = new Command("确定", Command.OK, 1);
		this.cancelCommand = new Command("取消", Command.CANCEL, 1);
		this.waiting = true;
	}

	public void commandAction(Command c, Displayable d) {
		this.commandType = c.getCommandType();
		this.waiting = false;
	}
}
