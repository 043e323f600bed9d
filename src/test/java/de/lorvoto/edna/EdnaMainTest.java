/*
 * Starts the game in English in a window through the start dialog and the intro, then checks the
 * 800x600 window, the chosen language, that the first room has id 1, and that an open script
 * database points at the English script folder.
 */
package de.lorvoto.edna;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.golden.gamedev.GameLoader;

import de.lorvoto.edna.data.EdnaEngine;
import de.lorvoto.edna.gui.EdnaRoom;

import org.junit.jupiter.api.Test;

class EdnaMainTest {

	@Test
	void startsThroughTheDialogAndTheIntroIntoRoomOne() throws Exception {
		EdnaRoom room = GameRun.startGame("-language", "en", "-window");
		GameLoader window = GameRun.gameWindow();
		assertEquals(800, window.getWidth());
		assertEquals(600, window.getHeight());
		assertEquals("en", EdnaMain.LANGUAGE);
		assertEquals(1, room.myEbaGameEngine.lastRaumID);
		assertNotNull(EdnaEngine.scriptDB);
		assertFalse(EdnaEngine.scriptDB.isClosed());
		assertEquals("jdbc:hsqldb:file:script/en/", EdnaEngine.scriptDB.getMetaData().getURL());
	}
}
