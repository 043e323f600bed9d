/*
 * Stand-in for the Golden T Game Engine (GTGE), which no package registry serves.
 * Written for the members that Edna SE calls.
 */
package com.golden.gamedev.engine;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

/** Keyboard and mouse of a component; a key or button counts as pressed for the one frame after it went down. */
public class BaseInput {

	private Set<Integer> keysPressed = new HashSet<Integer>(), mousePressed = new HashSet<Integer>();
	private final Set<Integer> keysComing = new HashSet<Integer>(), mouseComing = new HashSet<Integer>();
	private volatile int mouseX, mouseY;

	public BaseInput(Component comp) {
		comp.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				synchronized (BaseInput.this) {
					keysComing.add(e.getKeyCode());
				}
			}
		});
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				mouseMoved(e);
				synchronized (BaseInput.this) {
					mouseComing.add(e.getButton());
				}
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				mouseX = e.getX();
				mouseY = e.getY();
			}
		};
		comp.addMouseListener(mouse);
		comp.addMouseMotionListener(mouse);
	}

	/** Called by the game loop at the start of each frame. */
	public synchronized void update() {
		keysPressed = new HashSet<Integer>(keysComing);
		mousePressed = new HashSet<Integer>(mouseComing);
		keysComing.clear();
		mouseComing.clear();
	}

	public synchronized boolean isKeyPressed(int keyCode) {
		return keysPressed.contains(keyCode);
	}

	public synchronized boolean isMousePressed(int button) {
		return mousePressed.contains(button);
	}

	public int getMouseX() {
		return mouseX;
	}

	public int getMouseY() {
		return mouseY;
	}
}
