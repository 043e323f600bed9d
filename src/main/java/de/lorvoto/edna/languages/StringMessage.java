package de.lorvoto.edna.languages;

/**
 * The interface implemented by EN and DE to define which Strings are used by
 * the engine gui and how to get them by a bundle.
 * 
 * @see {@link StringMessageDE}, {@link StringMessageEN}
 */
public interface StringMessage {

	// ---------------------Engine Strings-------------------- //
	/**
	 * Language-Independent Version String of the Engine.
	 */
	public final static String GAME_VERSION = "Edna SE 1.2 (2012-04-26)";

	public final static String WEBSITE_URL = "http://game.example";

	/**
	 * Ogg extension
	 */
	public final static String AUDIO_OGG = ".ogg";

	/**
	 * Error message in case the java virtual machine does not get enough
	 * allocated ram.
	 */
	public final static String VM_ERROR = "Java VM uses only %d MB RAM."
			+ "\nAt least 256MB VM RAM required to run game."
			+ "\nAbort execution, sorry.\n";
	/**
	 * should never appear as 'Error'
	 */
	public final static String UNKNOWN_REASON = "Unknown reason for exception.";
	/**
	 * normal error m if application is already running
	 */
	public final static String ALREADY_RUNNING = "Maybe an instance of the program is already running.";
	/**
	 * Like the constants above, these are fixed English texts for every language. Only getString
	 * results are translated.
	 */
	public final static String PROGRAM_CORRUPTED = "The program-file is corrupted.";
	public final static String COULD_NOT_START_ENGINE = "GameEngine did not start properly.\n";

	/**
	 * Used if a Menu is blocked.
	 */
	public final static String MENU_BLOCKED = "Menu blocked - script running";

	/**
	 * Used as file-dialog name when choosing walkable-area-map to load.
	 */
	public final static String LOAD_WALKABLE_AREA = "Load Walkable Area Map from: ";
	/**
	 * Used as file-dialog name when choosing walkable-area-map picture save-path.
	 */
	public final static String SAVE_WALKABLE_AREA = "Walkable Area Map save at: ";

	public final static String ZEN = "ZEN!!!";

	/**
	 * path to used font
	 */
	public final static String FONT = "data/DejaVuSans.ttf";

	// ------------------------------------------------------//

	public String getString(String key);
}
