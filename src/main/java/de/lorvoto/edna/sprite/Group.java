package de.lorvoto.edna.sprite;

import com.golden.gamedev.object.Sprite;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Eine benannte Gruppe von Sprites, die zusammen aktualisiert und gezeichnet werden.
 * Eine inaktive Gruppe zeichnet nichts.
 */
public class Group {

	private final String name;
	private final List<Sprite> sprites = new ArrayList<Sprite>();
	private boolean active = true;

	public Group(String name) {
		this.name = name;
	}

	public void add(Sprite sprite) {
		sprites.add(sprite);
	}

	/**
	 * @return die Sprites in der Reihenfolge, in der sie gezeichnet werden
	 */
	public List<Sprite> getSprites() {
		return sprites;
	}

	public void update(long elapsedTime) {
		for (Sprite s : sprites) {
			s.update(elapsedTime);
		}
	}

	public void render(Graphics2D g) {
		if (!active) {
			return;
		}
		for (Sprite s : sprites) {
			if (s.isActive()) {
				s.render(g);
			}
		}
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public String toString() {
		return name;
	}
}
