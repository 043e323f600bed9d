/*
 * Exercises saving and loading of game slots. One test runs the game in this process: it changes
 * inventory and comment state, saves, checks the files and the screenshot, then loads slot 2 into
 * a fresh GameState. The game shares the static EdnaMain.gameData and the user folder, so state is
 * changed before saving and replaced before loading. Two child-process runs cover saving slot zero
 * when the window closes and refusing a savegame whose stream holds another class.
 */
package de.lorvoto.edna.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorvoto.edna.ChildRun;
import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.GameRun;
import de.lorvoto.edna.gui.EdnaRoom;
import de.lorvoto.edna.languages.StringMessage;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InOutputTest {

	@Test
	void savesARoomWithItsScreenshotAndLoadsItFromRoomOne() throws Exception {
		EdnaRoom room = GameRun.openRoom(GameRun.startGame("-language", "en", "-window"), 10010611);
		EdnaEngine engine = room.myEbaGameEngine;
		// Sets inventory object 1002 from a semicolon-separated record whose field at index 2 is
		// 2, the value read back after loading.
		EdnaMain.gameData.updateInventarobjekt("1002;/inv/key.png;2;-1;-1;-1");
		EdnaMain.gameData.addComment(1001);
		InOutput.speicherSaveGame(2, engine, room, false);
		// Each save writes three files named after the slot number: XML properties, the game state
		// and a screenshot.
		for (String file : new String[] { "game2.xml", "game2.dat", "game2.png" }) {
			assertTrue(new File(InOutput.userFolder + file).exists(), file);
		}
		assertSame(room, EdnaMain.gameData.getAchievementsListener());
		// The screenshot on disk is a scaled copy, 160 pixels wide.
		assertEquals(160, ImageCache.getImageFromFile(InOutput.getExistingScreenshotPath(2)).getWidth());
		assertTrue(InOutput.isGameValid(2));

		// A slot saved from room 1 is not valid, and neither is slot 99, which was never written.
		room = GameRun.openRoom(room, 1);
		InOutput.speicherSaveGame(3, engine, room, false);
		assertFalse(InOutput.isGameValid(3));
		assertFalse(InOutput.isGameValid(99));
		// without its game state a slot does not load
		Files.delete(Paths.get(InOutput.userFolder, "game3.dat"));
		// Keeps a reference to show that the failed load leaves the global game state as it was.
		GameState kept = EdnaMain.gameData;
		assertFalse(InOutput.ladeSaveGame(3, engine, room));
		assertSame(kept, EdnaMain.gameData);

		// A fresh GameState shows that the values checked below come from slot 2's files, not from
		// memory.
		EdnaMain.gameData = new GameState();
		assertTrue(InOutput.ladeSaveGame(2, engine, room));
		// Loading switches rooms on the game's own thread, so the test waits for room 10010611
		// before it reads state.
		GameRun.waitForRoom(room, 10010611);
		assertEquals(2, EdnaMain.gameData.getInventarValueAt(1002, 2));
		assertTrue(EdnaMain.gameData.isCommentClicked(1001));
	}

	/** a working directory with the game's font */
	private static File gameDir(Path dir) throws Exception {
		// Copies the font to the same relative path, so a child process that uses this directory
		// as its working directory finds it.
		Files.createDirectories(dir.resolve("data"));
		Files.copy(Paths.get(StringMessage.FONT), dir.resolve(StringMessage.FONT));
		return dir.toFile();
	}

	@Test
	void closingTheWindowSavesSlotZeroAndClosesTheScriptDatabase(@TempDir Path dir) throws Exception {
		// Runs the game in a separate process with its own working and home directory; run[0] is
		// the exit code and run[1] the output, which also serves as the failure message.
		String[] run = ChildRun.run(gameDir(dir), dir.resolve("home").toFile(), "close");
		assertEquals("0", run[0], run[1]);
		assertTrue(run[1].contains("scriptDB closed=true"), run[1]);
		Properties saved = new Properties();
		saved.loadFromXML(new FileInputStream(dir.resolve("home/Lorvoto/EdnaSE/savegame/game0.xml").toFile()));
		assertEquals("10010611", saved.getProperty("RaumID"));
	}

	@Test
	void aSavegameHoldingAForeignClassIsRefused(@TempDir Path dir) throws Exception {
		// Builds slot 7 by hand: an empty properties file and a .dat that holds a serialized Point
		// instead of game state.
		Path savegames = Files.createDirectories(dir.resolve("home/Lorvoto/EdnaSE/savegame"));
		new Properties().storeToXML(new FileOutputStream(savegames.resolve("game7.xml").toFile()), null);
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(savegames.resolve("game7.dat").toFile()))) {
			out.writeObject(new Point(1, 2));
		}
		String[] run = ChildRun.run(gameDir(dir), dir.resolve("home").toFile(), "foreign");
		assertEquals("0", run[0], run[1]);
		// The child still exits with 0 and shows its start message, and no "loaded" line appears,
		// so the slot was not taken.
		assertTrue(run[1].contains("message: Dont forget, dear Players"), run[1]);
		assertFalse(run[1].contains("loaded"), run[1]);
	}
}
