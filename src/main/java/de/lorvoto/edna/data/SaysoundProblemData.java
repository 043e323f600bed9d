/*
 * Fixed lookup from sound keys to countdown lengths in milliseconds, filled once when the class
 * loads; callers can test whether a key is listed and get its length.
 */
package de.lorvoto.edna.data;

import java.util.HashMap;

public class SaysoundProblemData {
	/**
	 * Private and only filled in the static initialiser, so every caller shares the same entries.
	 */
	private static HashMap<String, Integer> listedSounds = new HashMap<String, Integer>(96);
	static {
		//<Soundfile, Countdownlength in ms>
		listedSounds.put("10010433-2", 500);
		listedSounds.put(" -cho?", 500);
		listedSounds.put("10110414-8", 3000);
		listedSounds.put("10110414-9", 1700);
		listedSounds.put("10110415-7", 3000);
		listedSounds.put("10110415-8", 1700);
		listedSounds.put("10290202-1", 1500);
		listedSounds.put("10290202-2", 1300);
		listedSounds.put("10290202-3", 1700);
		listedSounds.put("10290212-1", 1500);
		listedSounds.put("10290212-2", 1300);
		listedSounds.put("10290212-3", 1700);
		listedSounds.put("10290232-1", 1500);
		listedSounds.put("10290232-2", 1300);
		listedSounds.put("10290232-3", 1700);
		listedSounds.put("1015140001-1", 1300);
		listedSounds.put("1015140001-2", 2800);
		listedSounds.put("1015140001-3", 4000);
	}

	public static boolean isListed(String key) {
		return listedSounds.containsKey(key);
	}

	// Sounds that are not listed get a length of 1.
	public static int getLength(String key) {
		// For a listed key such as "10110414-8" this returns 3000.
		if(listedSounds.containsKey(key) && listedSounds.get(key) != null) {
			return listedSounds.get(key).intValue();
		}
		return 1;
	}
}
