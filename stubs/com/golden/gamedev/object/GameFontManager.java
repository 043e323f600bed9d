/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev.object;

import java.awt.Font;
import java.util.HashMap;

/** The fonts of the game, by name. */
public class GameFontManager {

	private final HashMap<String, Font> fonts = new HashMap<String, Font>();

	public void putFont(String name, Font font) {
		fonts.put(name, font);
	}

	public Font getFont(String name) {
		return fonts.get(name);
	}
}
