/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev;

import com.golden.gamedev.engine.BaseInput;

import java.awt.Graphics2D;

/** One part of the game (intro, room): set up once, then updated and drawn each frame until it finishes. */
public abstract class GameObject {

	protected final GameEngine parent;

	public final BaseInput bsInput;

	private boolean finish;

	public GameObject(GameEngine parent) {
		this.parent = parent;
		this.bsInput = parent.bsInput;
	}

	public abstract void initResources();

	public abstract void update(long elapsedTime);

	public abstract void render(Graphics2D g);

	/** Ends this game object: the loop asks the engine for the next one. */
	public void finish() {
		finish = true;
	}

	public boolean isFinish() {
		return finish;
	}
}
