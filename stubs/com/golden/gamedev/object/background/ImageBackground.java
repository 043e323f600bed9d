/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev.object.background;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** A background of one image. */
public class ImageBackground extends Background {

	private final BufferedImage image;

	public ImageBackground(BufferedImage image) {
		this.image = image;
	}

	@Override
	public void render(Graphics2D g) {
		g.drawImage(image, 0, 0, null);
	}
}
