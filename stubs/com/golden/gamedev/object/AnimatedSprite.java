/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev.object;

import java.awt.image.BufferedImage;

/** A sprite with several frames; while animating it steps through its frames on its timer. */
public class AnimatedSprite extends Sprite {

	private final BufferedImage[] images;
	private final Timer animationTimer = new Timer(100);
	private int frame, startFrame, finishFrame;
	private boolean animate, loopAnim;

	public AnimatedSprite(BufferedImage[] images) {
		this(images, 0, 0);
	}

	public AnimatedSprite(BufferedImage[] images, double x, double y) {
		super(images[0], x, y);
		this.images = images;
		this.finishFrame = images.length - 1;
	}

	public void setFrame(int frame) {
		this.frame = frame;
		setImage(images[frame]);
	}

	public Timer getAnimationTimer() {
		return animationTimer;
	}

	public void setAnimationFrame(int start, int finish) {
		startFrame = start;
		finishFrame = finish;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	public void setLoopAnim(boolean loopAnim) {
		this.loopAnim = loopAnim;
	}

	@Override
	public void update(long elapsedTime) {
		if (animate && animationTimer.action(elapsedTime)) {
			if (frame < finishFrame) {
				setFrame(frame + 1);
			} else if (loopAnim) {
				setFrame(startFrame);
			} else {
				animate = false;
			}
		}
	}
}
