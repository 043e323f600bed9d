package de.lorvoto.edna.languages;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Exception thrown by {@link Languages} if no StringMessage exists for the
 * language read from the prefs. Writes its stack trace to ednaError.log.
 * 
 * @see {@link Languages}
 */
public class StringMessageGetException extends Exception {
	private static final long serialVersionUID = -7579643906835112649L;

	public StringMessageGetException() {
		super();
		try {
			// Every construction overwrites ednaError.log, because the stream does not append. The
			// trace is already filled in by super().
			PrintWriter writer = new PrintWriter(new FileOutputStream(
					"ednaError.log"));
			printStackTrace(writer);
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public String getMessage() {
		// Fixed text whatever the cause. The caller then switches to English.
		return "Exception occured while trying to read language settings from appPrefs.\nChange to default: en.";

	}
}
