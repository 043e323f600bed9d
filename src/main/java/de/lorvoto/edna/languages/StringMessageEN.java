package de.lorvoto.edna.languages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The English version of the module including language messages
 * for the application GUI.
 * 
 * @see {@link Languages}
 *
 */
	public class StringMessageEN implements StringMessage {
		private String bundleName;
		private ResourceBundle resourceBundle;

		public StringMessageEN() {
			super();
			this.bundleName = "de.lorvoto.edna.languages.messagesEN";
			// getBundle throws MissingResourceException if the bundle is absent, so construction
			// fails instead of falling back.
			this.resourceBundle = ResourceBundle.getBundle(bundleName);
		}


		/**
		 * Get a referred String from a languageBundle
		 * @param key String Referenz
		 * @return the string for the key, or the key enclosed in '!' if missing.
		 */
		public String getString(final String key) {

			try {
				return resourceBundle.getString(key);

			} catch (MissingResourceException e) {
				// Never null: a missing key shows as "!KEY!", so the gap is visible on screen.
				return '!' + key + '!';
			}
		} 
	}
