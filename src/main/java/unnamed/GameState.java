package unnamed;

/**
 * State shared by the scenes.
 */
final public class GameState {
	/**
	 * True while the game itself is played. Every scene outside it clears this.
	 */
	public static boolean inGame = false;
}
