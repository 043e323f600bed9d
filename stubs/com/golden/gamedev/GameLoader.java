/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * A plain window with a game loop, written for the members that Edna SE calls.
 */
package com.golden.gamedev;

import com.golden.gamedev.engine.BaseInput;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

/**
 * The game window: a canvas in a frame. Its game loop asks the engine for the game
 * object <code>nextGameID</code>, runs it until it finishes, then asks for the next one.
 * Closing the window ends the loop and calls {@link GameEngine#notifyExit()}.
 */
public class GameLoader extends Canvas {

	/** the Java version the game asks for; every Java that runs this stand-in is newer */
	public String MINIMUM_VERSION;

	private GameEngine engine;
	private volatile boolean running;

	/**
	 * Opens the game window.
	 *
	 * @param bufferstrategy kept for the callers: this stand-in always draws through a buffer strategy
	 */
	public void setup(GameEngine engine, Dimension size, boolean fullscreen, boolean bufferstrategy) {
		this.engine = engine;
		engine.bsInput = new BaseInput(this);
		setPreferredSize(size);
		setIgnoreRepaint(true);
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				running = false;
			}
		});
		frame.setUndecorated(fullscreen);
		frame.setResizable(false);
		frame.add(this);
		frame.pack();
		frame.setLocationRelativeTo(null);
		if (fullscreen) {
			GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(frame);
		} else {
			frame.setVisible(true);
		}
		requestFocus();
	}

	/** Starts the game loop in its own thread. */
	public void start() {
		running = true;
		new Thread(this::gameLoop, "GameLoop").start();
	}

	private void gameLoop() {
		createBufferStrategy(2);
		BufferStrategy strategy = getBufferStrategy();
		GameObject game = null;
		long last = 0;
		while (running) {
			if (game == null || game.isFinish()) {
				game = engine.getGame(engine.nextGameID);
				game.initResources();
				last = System.currentTimeMillis();
			}
			long now = System.currentTimeMillis();
			engine.bsInput.update();
			game.update(now - last);
			last = now;
			Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
			game.render(g);
			g.dispose();
			strategy.show();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				running = false;
			}
		}
		engine.notifyExit();
	}
}
