/*
 * Plays the startup intro while the script database connection opens on a background thread.
 * initResources starts the jingle, prepares three backgrounds, a splash sprite and a walking
 * sprite, and submits the connection job. update steps through a chain of fade stages, and render
 * shows each one as a white overlay whose alpha falls to reveal an image and rises to hide it.
 * Once the connection is ready and at least 12 seconds of wall-clock time have passed, update
 * stores it in EdnaEngine.scriptDB and hands over to game id 1.
 */
package de.lorvoto.edna.data;

import com.golden.gamedev.GameEngine;
import com.golden.gamedev.GameObject;
import com.golden.gamedev.object.AnimatedSprite;
import com.golden.gamedev.object.PlayField;
import com.golden.gamedev.object.Sprite;
import com.golden.gamedev.object.background.ImageBackground;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.audio.AudioStream;
import de.lorvoto.edna.languages.StringMessage;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;

import org.newdawn.slick.openal.SoundStore;

class IntroGameObjectMac extends GameObject {
	/**
	 * Backgrounds in show order; the third is a plain white screen behind the splash.
	 */
	private BufferedImage[] logos;
	private AnimatedSprite harvey;
	private Sprite splashScreen;
	private PlayField pf;
	private boolean alreadyCalledDatabase, isASHBackground, isSplashBackground;
	private double harveyFrame;
	private String path;
	private long totalDuration, frameTime;
	/**
	 * White overlay opacity over the play field: 1 hides it, near 0 reveals it.
	 */
	private float fadeAlpha;
	private AudioStream music;
	/**
	 * One flag per stage; each stage clears its own flag and sets the next, so one stage runs at a
	 * time.
	 */
	private boolean[] fadeState;
	private Future<Connection> futureResult;

	IntroGameObjectMac(GameEngine parent) {
		super(parent);
	}

	@Override
	public void initResources() {
		frameTime = System.currentTimeMillis();
		music = new AudioStream("/music/jingle-spiritual.ogg");
		music.playOnce();
		logos = new BufferedImage[3];
		String logo1 = "/bildfolgen/intro/lorvoto.png", logo2 = "/bildfolgen/intro/ash.png", logo3 = "/gui/littleSplash_" + EdnaMain.LANGUAGE + ".png";
		BufferedImage[] images = null;
		try {
			logos[0] = VisualLoader.getImage(logo1, true);
			logos[1] = VisualLoader.getImage(logo2, true);
			logos[2] = getWhiteScreen();
			splashScreen = new Sprite(VisualLoader.getImage(logo3, false), 250, 100);
			images = VisualLoader.getImageFrames("/gui/harvey_walk_50x100x7.png", 7);
		} catch (EdnaImageLoadException e) {
			e.printStackTrace();
		}
		pf = new PlayField(new ImageBackground(logos[0]));
		pf.add(splashScreen);
		splashScreen.setActive(false);
		assert (images != null);
		harvey = new AnimatedSprite(images, 375, 300);
		harvey.setActive(false);
		pf.add(harvey);
		path = "jdbc:hsqldb:file:" + InOutput.getScriptFolder();
		// Submits the connection job only once per object.
		if (!alreadyCalledDatabase) {
			openDatabase();
		}
		fadeAlpha = 1.0f;
		fadeState = new boolean[10];
		fadeState[0] = true;
	}

	@Override
	public void render(Graphics2D g) {
		pf.render(g);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fadeAlpha));
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 800, 600);
	}

	@Override
	public void update(long duration) {
		// Real time since the previous update, kept apart from the duration argument.
		totalDuration += (System.currentTimeMillis() - frameTime);
		// A fast connection still waits out the 12-second intro; a slow one extends it.
		if (futureResult.isDone() && totalDuration > 12000) {
			try {
				EdnaEngine.scriptDB = futureResult.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				// A SQLException thrown by OpenDBCallable arrives here wrapped by the Future.
				e.printStackTrace();
				// ohne Skriptdatenbank kein Spiel
				JOptionPane.showMessageDialog(null, StringMessage.COULD_NOT_START_ENGINE + "The script database could not be opened.");
				System.exit(0);
			}
			if (music != null) {
				music.stop();
			}
			parent.nextGameID = 1;
			finish();
		}
		if (fadeState[0])
			fadeInLorvoto(duration);
		if (fadeState[1])
			fadeOutLorvoto(duration);
		if (fadeState[2])
			fadeInASH(duration);
		if (fadeState[3])
			fadeOutASH(duration);
		if (fadeState[4])
			showOldSplashAnimation();
		if (music != null)
			SoundStore.get().poll(0);
		frameTime = System.currentTimeMillis();
	}

	private void fadeInLorvoto(float duration) {
		// Falls by duration/500, so 1.0 reaches the 0.01 floor after about 495 ms.
		fadeAlpha -= (duration/500.0f);
		if (fadeAlpha < 0.01) {
			fadeAlpha = 0.01f;
			fadeState[0] = false;
			fadeState[1] = true;
		}
	}
	
	private void fadeOutLorvoto(float duration) {
		// Rises by duration/5700, so 0.01 to 0.99 takes about 5.6 seconds.
		fadeAlpha += (duration/5700.0f);
		if (fadeAlpha > 0.99) {
			fadeAlpha = 0.99f;
			fadeState[1] = false;
			fadeState[2] = true;
		}
	}
	
	private void fadeInASH(float duration) {
		if (!isASHBackground) {
			pf.setBackground(new ImageBackground(logos[1]));
			isASHBackground = true;
		}
		fadeAlpha -= (duration/500.0f);
		if (fadeAlpha < 0.01) {
			fadeAlpha = 0.01f;
			fadeState[2] = false;
			fadeState[3] = true;
		}
	}
	
	private void fadeOutASH(float duration) {
		// At duration/5400 this takes about 5.3 seconds; the jingle stops once the overlay is
		// nearly opaque.
		fadeAlpha += (duration/5400.0f);
		if (fadeAlpha > 0.99) {
			if (music != null) {
				music.stop();
				music = null;
			}
			fadeAlpha = 0.99f;
			fadeState[3] = false;
			fadeState[4] = true;
		}
	}
	
	private void showOldSplashAnimation() {
		if (!isSplashBackground) {
			pf.setBackground(new ImageBackground(logos[2]));
			isSplashBackground = true;
		}
		splashScreen.setActive(true);
		// Last stage: repeats each update until the intro ends, with no overlay.
		fadeAlpha = 0.0f;
		if (!harvey.isActive())  harvey.setActive(true);
		harvey.setFrame((int) Math.floor(harveyFrame));
		// Steps of 0.125 hold each frame for eight updates; once the counter passes 6 it wraps to
		// 0.
		if (harveyFrame > 6) harveyFrame = 0.0; else harveyFrame += 0.125;
	}
	
	private BufferedImage getWhiteScreen() {
		BufferedImage bi = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bi.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 800, 600);
		g.dispose();
		return bi;
	}
	
	private void openDatabase() {
		alreadyCalledDatabase = true;
		Callable<Connection> getCon = new OpenDBCallable(path);
		ExecutorService executor = Executors.newCachedThreadPool();
		futureResult = executor.submit(getCon);
		// shutdown lets the submitted job run to completion but takes no further tasks.
		executor.shutdown();
	}
}
