/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev;

import com.golden.gamedev.engine.BaseInput;
import com.golden.gamedev.object.GameFontManager;

/** Hands the game loop its game objects, one after the other. */
public abstract class GameEngine {

	/** the id of the game object that the loop asks for next */
	public int nextGameID;

	/** keyboard and mouse of the game window */
	public BaseInput bsInput;

	public GameFontManager fontManager = new GameFontManager();

	public abstract GameObject getGame(int GameID);

	/** Called by the game loop once the window is closed: ends the program. */
	public void notifyExit() {
		System.exit(0);
	}
}
