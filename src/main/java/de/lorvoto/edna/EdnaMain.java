/*
 * Starts the game: it exits when the JVM's maximum heap is under 128 MiB, loads the HSQLDB driver,
 * imports stored preferences, lets command-line flags overwrite them, builds the message language
 * object, shows the start dialog and hands an EdnaEngine to a GameLoader at 800x600. Preferences,
 * the language object m and the log settings sit in static fields for the rest of the program. The
 * order in main matters: appPrefs is assigned before importPrefs and lookUpArguments use it, and
 * the language is read only after the flags are applied.
 */
package de.lorvoto.edna;

import com.golden.gamedev.GameLoader;

import de.lorvoto.edna.data.EdnaEngine;
import de.lorvoto.edna.data.GameState;
import de.lorvoto.edna.data.VisualLoader;
import de.lorvoto.edna.gui.StartDialog;
import de.lorvoto.edna.languages.Languages;
import de.lorvoto.edna.languages.StringMessage;
import de.lorvoto.edna.languages.StringMessageEN;
import de.lorvoto.edna.languages.StringMessageGetException;

import java.awt.Dimension;
import java.awt.MediaTracker;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

public class EdnaMain {
	public static Preferences appPrefs;
	public static String VERSION = StringMessage.GAME_VERSION;
	public static StringMessage m;
	/**
	 * The log file is created below the user's home directory<br>
	 * as <code>EdnaSE\{@literal log-entry_<timestamp>.txt}</code>
	 */
	private static File logFile;
	
	/**
	 * Four flags, all set true by -log; index 0 is cleared when no log file could be created,
	 * index 1 by a following -script and index 2 by a following -visual. Stays null here unless
	 * -log is given.
	 */
	public static boolean[] logMode;
	
	public static HashMap<String, String> osName = new HashMap<String, String>();
	
	public static String LANGUAGE;

	static {
		System.setProperty("sun.java2d.opengl", "True");
	}

	public static GameState gameData = new GameState();

	/**
	 * Stores each recognised flag in appPrefs, so it also lasts into later runs; unknown arguments
	 * are ignored and the last flag wins, e.g. "-f -w" ends with fullscreen false.
	 */
	private static void lookUpArguments(String[] args) {
		for (int i = 0; i < args.length; ++i) {
			if (args[i].length() > 0) {
				if (args[i].equals("-commentOff"))
					appPrefs.putBoolean("comment",false);
				else if (args[i].equals("-fullscreen") || args[i].equals("-f"))
					appPrefs.putBoolean("fullscreen",true);
				else if (args[i].equals("-window") || args[i].equals("-w"))
					appPrefs.putBoolean("fullscreen",false);
				else if (args[i].equals("-language")) {
					if (args.length > (i + 1)) {
						String localLanguage = args[i+1];
						if (localLanguage.equals("de"))
							appPrefs.put("language", "de");
						else if (localLanguage.equals("en"))
							appPrefs.put("language", "en");
					}
				}
				else if (args[i].equals("-log")) {
					logFile = createLogfile();
					logMode = new boolean[4];
					Arrays.fill(logMode, true);
					// Only the argument right after -log is checked, so at most one of the script
					// or visual flags is cleared.
					if (args.length > (i + 1)) {
						if (args[i + 1] == null)
							break;
					}
					if (args.length > (i + 1)) {
						if (args[i + 1].equals("-script"))
							logMode[1] = false;
					}
					if (args.length > (i + 1)) {
						if (args[i + 1].equals("-visual"))
							logMode[2] = false;
					}
					if (logFile == null) {
						System.err
								.println("COULD NOT START DEBUGGING MODE!");
						logMode[0] = false;
					}
				}

			}
		}
		flushPrefs();
	}

	public static void main(String[] args) {
		osName.put("operatingSystem", System.getProperty("os.name"));
		
		// Converts bytes to MiB by integer division; 134,217,727 bytes gives 127, which triggers
		// the exit.
		long vmMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024);

		if (vmMemory < 128) {
			JOptionPane
					.showMessageDialog(
							null,
							String.format(StringMessage.VM_ERROR, vmMemory));
			System.exit(0);
		}

		try {
			// Loading the class lets the JDBC driver register itself; a failure is only printed
			// and start-up continues.
			Class.forName("org.hsqldb.jdbcDriver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		gameData = new GameState();
		final GameLoader myGameLoader = new GameLoader();
		// MediaTracker needs a Component, and the GameLoader serves as one.
		VisualLoader.myMediaTracker = new MediaTracker(myGameLoader);

		/*****************************************************************************************************************************************************************************
		 * loading app preferences for fullscreen option....
		 ****************************************************************************************************************************************************************************/
		appPrefs = Preferences.userNodeForPackage(EdnaMain.class);
		// A missing preferences file falls back to English; other read errors are only printed.
		try {
			importPrefs();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			appPrefs.put("language", "en");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidPreferencesFormatException e) {
			e.printStackTrace();
		}

		lookUpArguments(args);
		
		LANGUAGE = appPrefs.get("language", "de");
		setNewLanguageObject();
		
		String startLanguage = LANGUAGE;
		new StartDialog();
		LANGUAGE = appPrefs.get("language", "de");
		// LOAD THE NEW INSTANCE OF THE LANGUAGE, IF IT HAS CHANGED DURING THE
		// LOOKUP THE ARGUMENTS
		if (!startLanguage.equals(LANGUAGE)) {
			setNewLanguageObject();
		}
		myGameLoader.MINIMUM_VERSION = "1.5";
		
		
		EdnaEngine ge = null;
		String errMsg = "";
		// FileNotFoundException must be caught before IOException, its superclass; a missing file
		// maps to the corrupted-program message, any other IOException to already-running, and
		// everything else to unknown-reason.
		try {
			ge = new EdnaEngine();
			myGameLoader.setup(ge, new Dimension(800,
					600), appPrefs.getBoolean("fullscreen", false), true);
			myGameLoader.start();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			errMsg = StringMessage.PROGRAM_CORRUPTED;
		} catch (IOException e) {
			e.printStackTrace();
			errMsg = StringMessage.ALREADY_RUNNING;
		} catch (Throwable e) {
			e.printStackTrace();
			errMsg = StringMessage.UNKNOWN_REASON;
		}
		
		// Any caught failure ends start-up here with a dialog and exit code 0.
		if (ge == null || errMsg.length() > 0) {
			
			JOptionPane
					.showMessageDialog(
							null,
							StringMessage.COULD_NOT_START_ENGINE + errMsg);
			System.exit(0);
		}
		
	}

	public static void flushPrefs() {
		try {
			appPrefs.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds <home>/GameStudio/EdnaSE/log-entry_<stamp>.txt, creating missing folders, and writes
	 * the game version as its first line; it returns null when that write fails, which
	 * lookUpArguments uses to clear logMode[0].
	 */
	private static File createLogfile() {
		File f = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
		String stamp = formatter.format(new Date());
		String seperator = System.getProperty("file.separator");
		String logFilePath = System.getProperty("user.home") + seperator
				+ "GameStudio" + seperator + "EdnaSE" + seperator;
		f = new File(logFilePath + "log-entry_" + stamp + ".txt");
		f.getParentFile().mkdirs();
		try {
			FileWriter writer = new FileWriter(f, true);
			writer.write("Game_Version: " + VERSION + System.lineSeparator());
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			f = null;
		}
		return f;
	}

	/**
	 * Opens the log in append mode, writes one line and closes it on each call; it relies on
	 * logFile having been set by -log.
	 */
	public static void put(String toPut) {
		try {
			FileWriter writer = new FileWriter(logFile, true);
			writer.write(toPut + System.lineSeparator());
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the preferences subtree to the preferences file.
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws BackingStoreException 
	 */
	public static void exportPrefs() throws FileNotFoundException, IOException, BackingStoreException {
		// Uses the same working-directory file that importPrefs reads, and try-with-resources
		// closes it even when the export fails.
		try (FileOutputStream out = new FileOutputStream("ednaPreferen.ces")) {
			appPrefs.exportSubtree(out);
		}
	}

	private static void importPrefs() throws FileNotFoundException, IOException, InvalidPreferencesFormatException {
			try (FileInputStream in = new FileInputStream("ednaPreferen.ces")) {
				Preferences.importPreferences(in);
			}
	}
	
	/**
	 * Falls back to the English message object when the lookup throws.
	 */
	private static void setNewLanguageObject() {
		try {
			m = Languages.getCurrentLanguageAsPref(LANGUAGE);
		} catch (StringMessageGetException e) {
			e.getMessage();
			m = new StringMessageEN();
		}
	}

}
