/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev.object.background;

import java.awt.Graphics2D;

/** What a play field draws first. */
public abstract class Background {

	public abstract void render(Graphics2D g);
}
