/*
 * Checks the start dialog. Choosing German, comments and fullscreen stores those preferences and
 * starts the game in German, fullscreen, with the German script database. The second test uses
 * three child processes that share one working directory. They show that quitting writes the
 * preferences file, that the next start reads it back, and that leaving with Esc writes none.
 */
package de.lorvoto.edna.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorvoto.edna.ChildRun;
import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.GameRun;
import de.lorvoto.edna.data.EdnaEngine;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartDialogTest {

	@Test
	void germanChosenCommentsAndFullscreenTickedStartRunsTheGameInGerman() throws Exception {
		StartDialog dialog = GameRun.startDialog();
		assertEquals("Start", GameRun.button(dialog, "Start").getText());
		GameRun.click(GameRun.button(dialog, "Deutsch"));
		GameRun.click(GameRun.button(dialog, "Entwicklerkommentare"));
		GameRun.click(GameRun.button(dialog, "Vollbild"));
		// Clicks reach the preferences asynchronously, so the test waits until both flags are set.
		GameRun.waitFor(() -> EdnaMain.appPrefs.getBoolean("comment", false) && EdnaMain.appPrefs.getBoolean("fullscreen", false));
		assertTrue(dialog.isFullscreenChosen());
		assertEquals("de", EdnaMain.appPrefs.get("language", ""));
		// Looks up the remaining labels without clicking them, so the dialog is checked to show
		// them in German.
		for (String label : new String[] { "Sprachausgabe", "Untertitel", "Musik" }) {
			GameRun.button(dialog, label);
		}

		GameRun.click(GameRun.button(dialog, "Starten"));
		// Waits for room 1 with no previous room, the first room after starting.
		GameRun.waitForRoom(null, 1);
		assertEquals("de", EdnaMain.LANGUAGE);
		assertEquals("Starten", EdnaMain.m.getString("START"));
		assertEquals("jdbc:hsqldb:file:script/de/", EdnaEngine.scriptDB.getMetaData().getURL());
		// The frame that holds the game canvas must be the screen device's fullscreen window.
		assertSame(SwingUtilities.getWindowAncestor(GameRun.gameWindow()),
				GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow());
	}

	@Test
	void quitWritesThePreferencesWhichTheNextStartReadsAndEscEnds(@TempDir Path dir) throws Exception {
		// Each run gets its own home directory, while the preferences file appears in the shared
		// working directory.
		String[] quit = ChildRun.run(dir.toFile(), new File(dir.toFile(), "home1"), "quit");
		assertEquals("0", quit[0], quit[1]);
		String written = Files.readString(dir.resolve("ednaPreferen.ces"));
		assertTrue(written.contains("<entry key=\"music\" value=\"true\"/>"), written);

		String[] show = ChildRun.run(dir.toFile(), new File(dir.toFile(), "home2"), "show");
		assertTrue(show[1].contains("music=true"), show[1]);

		// Deleted first, so its absence after the Esc run shows that Esc wrote nothing.
		Files.delete(dir.resolve("ednaPreferen.ces"));
		String[] esc = ChildRun.run(dir.toFile(), new File(dir.toFile(), "home3"), "esc");
		assertEquals("0", esc[0], esc[1]);
		assertFalse(Files.exists(dir.resolve("ednaPreferen.ces")));
	}
}
