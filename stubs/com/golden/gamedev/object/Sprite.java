/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev.object;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** An image at a place on the screen; only active sprites are drawn. */
public class Sprite {

	private BufferedImage image;
	private double x, y;
	private boolean active = true;
	private Object dataID;

	public Sprite(BufferedImage image, double x, double y) {
		this.image = image;
		this.x = x;
		this.y = y;
	}

	protected void setImage(BufferedImage image) {
		this.image = image;
	}

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public int getWidth() {
		return image == null ? 0 : image.getWidth();
	}

	public int getHeight() {
		return image == null ? 0 : image.getHeight();
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Kept for the callers: this stand-in never drops an inactive sprite. */
	public void setImmutable(boolean immutable) {
	}

	public Object getDataID() {
		return dataID;
	}

	public void setDataID(Object dataID) {
		this.dataID = dataID;
	}

	public void update(long elapsedTime) {
	}

	public void render(Graphics2D g) {
		if (image != null) {
			g.drawImage(image, (int) x, (int) y, null);
		}
	}
}
