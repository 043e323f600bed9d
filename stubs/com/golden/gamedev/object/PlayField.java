/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev.object;

import com.golden.gamedev.object.background.Background;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/** A background with sprites on it. */
public class PlayField {

	private Background background;
	private final List<Sprite> sprites = new ArrayList<Sprite>();

	public PlayField(Background background) {
		this.background = background;
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	public void add(Sprite sprite) {
		sprites.add(sprite);
	}

	public void render(Graphics2D g) {
		background.render(g);
		for (Sprite s : sprites) {
			if (s.isActive()) {
				s.render(g);
			}
		}
	}
}
