package de.lorvoto.edna.languages;

import de.lorvoto.edna.EdnaMain;

import java.util.prefs.BackingStoreException;

/**
 * Defines all languages supported by the engine. Has several get-methods
 * invoked from other classes and used for changing things concerning the
 * language the game currently runs in.
 */
public class Languages {

	/**
	 * Get a language from the enum {@link Language} at index.
	 * 
	 * @param index
	 *            ordinal of the language to get.
	 * @return Language, EN if no language has this ordinal
	 */
	public static Language getLanguageAtIndex(int index) {
		// EN when nothing matches. For example index 2 gives FR and index 7 gives EN.
		Language language = Language.EN;
		for (Language l : Language.values()) {
			if (l.ordinal() == index) {
				language = l;
			}
		}
		return language;
	}

	/**
	 * 
	 * @return currently selected ResPath of language, or null if none is set.
	 */
	public static String getResPath() {
		// "err" marks a missing pref. A stored value of "err" also yields null.
		String path = EdnaMain.appPrefs.get("language", "err");
		if (path.equals("err")) {
			return null;
		} else {
			return path;
		}
	}

	/**
	 * Return the {@link StringMessage} equivalent to the given language.
	 * 
	 * @param language
	 *            to search for.
	 * @return StringMessage
	 * @throws StringMessageGetException
	 *             if language was not found.
	 */
	public static StringMessage getCurrentLanguageAsPref(String language)
			throws StringMessageGetException {
		StringMessage m = null;

		// language must not be null. Only "de" and "en" have a StringMessage, so FR throws here.
		if (language.equals("de")) {
			m = new StringMessageDE();
		} else if (language.equals("en")) {
			m = new StringMessageEN();
		}

		if (m == null) {
			throw new StringMessageGetException();
		} else {
			return m;
		}
	}

	/**
	 * Change the languagePref in flushable appPrefs.
	 * 
	 * @param mIO
	 *            StringMessage
	 * @param newLanguage
	 *            needed for definition in case of a language-change while the
	 *            game runs.
	 */
	public static void changeLanguagePref(StringMessage mIO,
			Language newLanguage) {
		switch (newLanguage) {
		case DE:
			EdnaMain.appPrefs.put("language", "de"); // DE always ResPath
			break;
		case EN:
			EdnaMain.appPrefs.put("language", "en"); // EN always RespPath
			break;
		default:
			// FR and any other value are stored as "en".
			EdnaMain.appPrefs.put("language", "en"); // default = en, just in
														// case
			break;
		}
		try {
			// Flushed at once so the choice survives a restart. A failure is only logged.
			EdnaMain.appPrefs.flush();
		} catch (BackingStoreException e) {
			System.err.println("Could not store new Language Pref");
			e.printStackTrace();
		}
	}

	/**
	 * For defining Languages.
	 */
	private static enum Language {
		/**
		 * German
		 */
		DE, 
		/**
		 * English (default)
		 */
		EN, 
		/**
		 * French
		 **/
		FR;
	}
}
