/*
 * Shows one frame at a time from a horizontal sprite strip and cycles through them on its own
 * thread. The constructor loads the strip and starts that thread, which repaints, advances the
 * frame index and sleeps for the given delay in milliseconds. paint copies the current frame's
 * slice into the panel's top-left corner.
 */
package de.lorvoto.edna.gui;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JPanel;

class AnimationPanel extends JPanel implements Runnable {

	private static final long serialVersionUID = 6314771052873041263L;
	private SpriteRow spriteRow;
	private BufferedImage spriteRowImage;
	private int animationDelay = 125;
	private Thread animationThread;
	private boolean isRunning;
	private int frame;
	private int frameCount;
	private int frameWidth;
	private int frameHeight;

	AnimationPanel(String path, int desiredFrameCount, int animationDelay) throws IOException, SpriteRowException {
		spriteRow = new SpriteRow(path, desiredFrameCount);
		spriteRowImage = spriteRow.getSpriteRow();
		frameCount = spriteRow.getFrameCount();
		frameWidth = spriteRow.getFrameDimension().width;
		frameHeight = spriteRow.getFrameDimension().height;
		this.animationDelay = animationDelay;
		animationThread = new Thread(this);
		animationThread.setPriority(2);
		isRunning = true;
		animationThread.start();
	}

	@Override
	public void paint(Graphics g) {
		g = g.create(); // the Graphics given by Swing stays its own
		// The frame's slice starts at frame times the frame width; with a width of 32, frame 2
		// copies source columns 64 to 96.
		int startAt = frame * frameWidth;
		int endAt = startAt + frameWidth;
		((Graphics2D) g).setComposite(AlphaComposite.Clear);
		g.fillRect(0, 0, frameWidth, frameHeight);
		g.setPaintMode();
		g.drawImage(spriteRowImage, 0, 0, frameWidth, frameHeight, startAt, 0, endAt, frameHeight, null);
		g.dispose();
	}

	@Override
	public void run() {
		while (isRunning) {
			repaint();
			if (frame == frameCount) {
				frame = 0;
			} else {
				frame++;
			}
			try {
				Thread.sleep(animationDelay);
			} catch (InterruptedException e) {
				System.err.println(e);
			}
		}
	}
}
