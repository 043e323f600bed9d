/*
 * Drives the Mac intro without a game window, updating it and rendering it into an 800x600 image
 * about every 20 ms until it finishes. It then checks that one frame showed the ash colour, that
 * game 1 comes next, and that the German script database was opened.
 */
package de.lorvoto.edna.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.golden.gamedev.GameObject;

import de.lorvoto.edna.EdnaMain;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class IntroGameObjectMacTest {

	@Test
	void macIntroShowsAshOpensTheScriptDatabaseAndHandsOverToGameOne() throws Exception {
		// Set before the engine is built; the assertions expect the Mac intro for id 0 and the de
		// script path.
		EdnaMain.osName.put("operatingSystem", "Mac OS X");
		EdnaMain.LANGUAGE = "de";
		VisualLoader.myMediaTracker = new MediaTracker(new Canvas());
		EdnaEngine engine = new EdnaEngine();
		GameObject intro = engine.getGame(0);
		assertTrue(intro instanceof IntroGameObjectMac);

		intro.initResources();
		BufferedImage screen = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		boolean sawAsh = false;
		long last = System.currentTimeMillis();
		while (!intro.isFinish()) {
			Thread.sleep(20);
			long now = System.currentTimeMillis();
			intro.update(now - last);
			last = now;
			Graphics2D g = screen.createGraphics();
			intro.render(g);
			g.dispose();
			Color c = new Color(screen.getRGB(10, 10));
			// A pixel at (10, 10) with red above 0x90 and green below 0x50 counts as ash; one such
			// frame is enough.
			sawAsh |= c.getRed() > 0x90 && c.getGreen() < 0x50;
		}
		assertTrue(sawAsh);
		assertEquals(1, engine.nextGameID);
		assertEquals("jdbc:hsqldb:file:script/de/", EdnaEngine.scriptDB.getMetaData().getURL());
	}
}
