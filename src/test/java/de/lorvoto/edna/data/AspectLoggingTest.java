/*
 * Checks the log a run with -log writes: exactly one file below the user home's GameStudio/EdnaSE
 * folder, starting with the game version and holding call lines with arguments for images, sounds
 * and achievements. With -visual the image loading lines are left out and the speech lookup is
 * kept; with -script it is the other way round. Those two runs go through ChildRun, each with its
 * own user home, so each starts fresh and logs into its own folder.
 */
package de.lorvoto.edna.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorvoto.edna.ChildRun;
import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.GameRun;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AspectLoggingTest {

	/** the one log file below this user home */
	private static String log(File home) throws Exception {
		File[] logs = new File(home, "GameStudio/EdnaSE").listFiles();
		// Exactly one file is required, so any earlier log left in the folder fails this check.
		assertEquals(1, logs.length);
		return Files.readString(logs[0].toPath());
	}

	@Test
	void logRunWritesVersionImagesSoundsAndAchievements() throws Exception {
		File home = new File(System.getProperty("user.home"));
		// Old logs in the real user home are deleted first, so that log() finds only this run's
		// file.
		File[] old = new File(home, "GameStudio/EdnaSE").listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		GameRun.startGame("-language", "en", "-log", "-window");
		// Both calls are made so that their lines, with arguments and for the query its result,
		// appear in the log.
		EdnaMain.gameData.addAchievement("ZELLFREI", 1);
		EdnaMain.gameData.isAchievementReached(AchievementType.ZELLFREI);
		String log = log(home);
		assertTrue(log.startsWith("Game_Version: Edna SE 1.2 (2012-04-26)"), log);
		assertTrue(log.contains("VisualLoader.loadImageFromJar(String \"/bildfolgen/intro/lorvoto.png\")"), log);
		assertTrue(log.contains("ImageCache.get*Image(String \"/gui/aZellfreiOn.png\")"), log);
		assertTrue(log.contains("Audio*.new(String \"/music/jingle-spiritual.ogg\")"), log);
		assertTrue(log.contains("AchievementData.addAchievementState(String \"ZELLFREI\", int \"1\")"), log);
		assertTrue(log.contains("AchievementData.isAchievementReached(AchievementType \"ZELLFREI\") : \"true\""), log);
	}

	@Test
	void visualLeavesOutTheImagesScriptTheSpeechLookUps(@TempDir Path dir) throws Exception {
		String[] run = ChildRun.run(dir.toFile(), dir.resolve("visual").toFile(), "log", "-visual");
		// The exit code from the child's System.exit(0) is checked with the output as the message,
		// so a failed child shows what it printed.
		assertEquals("0", run[0], run[1]);
		String log = log(dir.resolve("visual").toFile());
		assertFalse(log.contains("VisualLoader"), log);
		assertTrue(log.contains("SaysoundProblemData.isListed(10010433-2)=true"), log);

		run = ChildRun.run(dir.toFile(), dir.resolve("script").toFile(), "log", "-script");
		assertEquals("0", run[0], run[1]);
		log = log(dir.resolve("script").toFile());
		assertTrue(log.contains("VisualLoader.loadImageFromJar(String \"/gui/welcomeLogoOut.png\")"), log);
		assertFalse(log.contains("SaysoundProblemData"), log);
	}
}
