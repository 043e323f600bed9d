package de.lorvoto.edna.data;

/**
 * Exception für GameState Verwaltung
 */
public class GameStateMismatchException extends Exception {

	/**
	 * The exception carries no state of its own.
	 */
	private static final long serialVersionUID = 1L;

}
