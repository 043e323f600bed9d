/*
 * Checks image loading. Backgrounds are placed on an 800x600 canvas, sprites keep their own size,
 * sheets are cut into a given number of frames, and a missing resource throws. A second test
 * covers savegame screenshots read from files, and checks that the image cache returns the same
 * object for a repeated path.
 */
package de.lorvoto.edna.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Canvas;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VisualLoaderTest {

	@BeforeAll
	static void tracker() {
		// Sets the loader's static media tracker once for all tests, with a plain Canvas as its
		// component.
		VisualLoader.myMediaTracker = new MediaTracker(new Canvas());
	}

	@Test
	void backgroundsAre800x600SpritesTheirOwnSizeSheetsAreCutIntoFrames() throws Exception {
		BufferedImage background = VisualLoader.getImage("/gui/poki_i1.png", true);
		assertEquals(800, background.getWidth());
		assertEquals(600, background.getHeight());
		// With true, the 40-pixel image sits at the top left and the rest stays fully transparent:
		// (39, 39) is its last pixel and (40, 40) is 0.
		assertEquals(0xff8080c0, background.getRGB(39, 39));
		assertEquals(0, background.getRGB(40, 40));
		assertEquals(40, VisualLoader.getImage("/gui/poki_i1.png", false).getWidth());

		// The sheet is cut into 7 frames of 50x100 each; the bottom-right pixel of the last frame
		// shows the cut reaches the sheet's edge.
		BufferedImage[] frames = VisualLoader.getImageFrames("/gui/harvey_walk_50x100x7.png", 7);
		assertEquals(7, frames.length);
		assertEquals(50, frames[6].getWidth());
		assertEquals(100, frames[6].getHeight());
		assertEquals(0xff806040, frames[6].getRGB(49, 99));

		assertThrows(EdnaImageLoadException.class, () -> VisualLoader.getImage("/gui/missing.png", false));
	}

	@Test
	void savegameImagesComeFromFilesAndTheCacheKeepsOneImagePerPath(@TempDir Path dir) throws Exception {
		File file = dir.resolve("game1.png").toFile();
		ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png", file);
		assertEquals(120, VisualLoader.getSavegameImage(file.getPath()).getHeight());
		// Two lookups of one path give the same object, while another path gives another image.
		assertSame(ImageCache.getImageFromFile(file.getPath()), ImageCache.getImageFromFile(file.getPath()));

		BufferedImage poki = ImageCache.getImage("/gui/poki_i1.png");
		assertSame(poki, ImageCache.getImage("/gui/poki_i1.png"));
		assertNotSame(poki, ImageCache.getImage("/gui/poki_a1.png"));
	}
}
