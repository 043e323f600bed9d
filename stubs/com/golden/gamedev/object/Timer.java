/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev.object;

/** Counts the elapsed time of the frames; {@link #action(long)} answers true once the delay has passed. */
public class Timer {

	private long delay, currentTick;
	private boolean active = true;

	public Timer(int delay) {
		this.delay = delay;
	}

	public boolean action(long elapsedTime) {
		if (!active) {
			return false;
		}
		currentTick += elapsedTime;
		if (currentTick < delay) {
			return false;
		}
		currentTick = 0;
		return true;
	}

	/** Starts counting anew. */
	public void refresh() {
		currentTick = 0;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
