package de.lorvoto.edna.data;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

// Ladet Bilder von der Festplatte/ aus der JAR-Datei als Image-Objekte.
public class VisualLoader {
	public static MediaTracker myMediaTracker;

	/**
	 * Helper Method.
	 * This method returns a Image object. When this Image have to be displayed
	 * you will need a Graphics object to draw it by using the Graphics' drawImage() method.
	 * Note that this method only works when the variable "myMediaTracker" uses a MediaTracker
	 * object.
	 *
	 * @param path
	 * 			Path to the image file.
	 *
	 * @return 	Returns a Image object.
	 */
	private static Image loadImageFromFile(String path) throws EdnaImageLoadException {
		// Toolkit.getImage loads asynchronously; waiting on the tracker ensures getWidth and
		// getHeight return real sizes instead of -1.
		Image myImage = Toolkit.getDefaultToolkit().getImage(path);
		if (myImage == null) throw new EdnaImageLoadException(path);

		if (myMediaTracker == null) {
			System.err.println("Error: where is the tracker left?");
		}
		myMediaTracker.addImage(myImage, 0);
		try {
			myMediaTracker.waitForAll();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Removing the image keeps the tracker from growing, so later waitForAll calls wait only
		// on new images.
		myMediaTracker.removeImage(myImage);

		return myImage;
	}


	/**
	 * HELPER-METHODE.
	 * Diese Methode gibt als Ergebnis ein Image Objekt zurück. Um dieses Image tatsächlich zu
	 * sehen, bedarf es eines Graphics-Objektes, das mittels der drawImage() Methode das Image
	 * anzeigt.
	 * Diese Methode nutzt nur das MediaTracker Object, wenn "myMediaTracker" nicht einen Verweis
	 * "null" hat.
	 *
	 * @param path
	 * 			Der Pfad zu der Datei innerhalb der JAR-Datei.
	 *
	 * @return 	Gibt ein Image Objekt zurück.
	 */
	private static Image loadImageFromJar(String path) throws EdnaImageLoadException {
		// Resolves the path against the classpath, so it must be absolute inside the JAR, e.g.
		// "/gui/...".
		URL url = VisualLoader.class.getResource(path);
		if (url == null) throw new EdnaImageLoadException(path);
		Image img = Toolkit.getDefaultToolkit().getImage(url);
		if (img == null) throw new EdnaImageLoadException(path);
		if (myMediaTracker == null) System.err.println("Error: where is the tracker left?");
		// Without a tracker the image is returned possibly still loading.
		if (myMediaTracker != null) {
			myMediaTracker.addImage(img, 0);
			try {
				myMediaTracker.waitForAll();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			myMediaTracker.removeImage(img);
		}
		return img;
	}

	/**
	 * Diese Methode gibt als Ergebnis ein java.awt.image.BufferedImage-Objekt zurück.
	 * Um dieses Image tatsächlich zu sehen, bedarf es eines Graphics-Objektes, das mittels
	 * der drawImage() Methode das Image anzeigt.
	 * 
	 * @param path
	 * 			Der Pfad zum Image.
	 * @param isBackground
	 * 			Hintergründe werden immer in 800x600 erzeugt.
	 * 
	 * @return 	Gibt ein BufferedImage Image Objekt zurück.
	 * @throws EdnaImageLoadException wenn das Bild nicht gefunden wird.
	 */
	public static BufferedImage getImage(String path, boolean isBackground) throws EdnaImageLoadException {
		Image myImage = loadImageFromJar(path);
		
		int width = 0, height = 0;
		// Backgrounds are always 800x600: a larger source is cropped at the right and bottom, and
		// a smaller one leaves the rest transparent.
		if (isBackground == false) {
			width = myImage.getWidth(null);
			height = myImage.getHeight(null);
		} else {
			width = 800; height = 600;
		}
		BufferedImage myBufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D myGraphics2D = myBufferedImage.createGraphics();
		myGraphics2D.drawImage(myImage, 0, 0, null);
		myGraphics2D.dispose();
		// Only the copy is kept, so the source image's resources are released.
		myImage.flush();
				
		return myBufferedImage;
	}

	/**
	 * Diese Methode gibt als Ergebnis alle einzelnen Animationsbilder in einer Spritesheet
	 * als BufferedImages wieder zurück. Um dieses Image tatsächlich zu
	 * sehen, bedarf es eines Graphics-Objektes, das mittels der drawImage() Methode das Image
	 * anzeigt.
	 * 
	 * @param path
	 * 			Der Pfad zum Image.
	 * @param frames
	 * 			Die Anzahl der gewünschten Bilder.
	 * 
	 * @return 	Gibt ein BufferedImage-Array zurück.
	 */
	static  BufferedImage[] getImageFrames (String path, int frames) throws EdnaImageLoadException {
		Image img = loadImageFromJar(path);
		BufferedImage[] images = new BufferedImage[frames];
	
		// Integer division: a 350 px sheet with 7 frames gives 50 px frames; leftover pixels on
		// the right are dropped.
		int width = img.getWidth(null) / frames;
		int height = img.getHeight(null);
		for(int i = 0; i < frames; i++) {
			BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = bi.createGraphics();
			int startAt = i * width;
			int endAt = startAt + width;
			// Copies source columns startAt to endAt at full height into the frame, e.g. frame 2
			// of 50 px reads x 100 to 150.
			g.drawImage(img, 0, 0, width, height, startAt, 0, endAt, height, null);
			images[i] = bi;
			g.dispose();
		}
		img.flush();
		return images;
	}

/**
 * Loading savegame images.
 * @param path - path to the image file
 * @return BufferedImage
 * @throws EdnaImageLoadException if the image cannot be loaded
 */
	public static BufferedImage getSavegameImage(String path) throws EdnaImageLoadException {
		// Reads from a file system path, not the classpath.
		Image myImage = loadImageFromFile(path);
		
		int width = myImage.getWidth(null);
		int height = myImage.getHeight(null);
				
		BufferedImage myBufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D myGraphics2D = myBufferedImage.createGraphics();
		myGraphics2D.drawImage(myImage, 0, 0, null);
		myGraphics2D.dispose();
		myImage.flush();
				
		return myBufferedImage;
	}
}
