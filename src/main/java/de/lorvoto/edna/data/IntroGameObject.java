/*
 * Runs the startup intro: it plays a jingle, fades a white overlay off the logo and back on, then
 * shows the splash with a walking Harvey sprite, while the script database connection opens on a
 * background thread. initResources loads the images, builds the playfield and submits the database
 * task once. update advances the phases and, once the connection is ready and more than 4500 ms
 * have passed, stores it in EdnaEngine.scriptDB, sets nextGameID to 1 and finishes. render draws a
 * full-screen white rectangle over the playfield with fadeAlpha as its opacity.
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

/**
 * Spiele-Intro-Klasse.
 * Lädt die Skriptdatenbank in einem eigenen Thread, während Logo und Splash gezeigt werden.
 */
class IntroGameObject extends GameObject {
	
	private BufferedImage logo;
	private PlayField pf;
	private Sprite splashScreen;
	private boolean isSplashBackground;
	private AnimatedSprite harvey;
	private double harveyFrame;
	private boolean alreadyCalledDatabase;
	private String path;
	/**
	 * Milliseconds of wall-clock time summed from frameTime differences, separate from the
	 * duration the engine passes to update.
	 */
	private long totalDuration;
	private long frameTime;
	private float fadeAlpha;
	private AudioStream music;
	/**
	 * Phase flags in the order fade-in, fade-out, splash; each phase clears its own flag and sets
	 * the next one.
	 */
	private boolean[] fadeState;
	private Future<Connection> futureResult;

	/**
	 * Konstruktor
	 * @param parent Die Hauptgengine
	 */
	IntroGameObject(GameEngine parent ) {
		super(parent);
	}


	@Override
	public void initResources() {
		
		frameTime = System.currentTimeMillis();
		// music jingle
		this.music = new AudioStream("/music/jingle-spiritual.ogg");
		music.playOnce();

		String path = "/bildfolgen/intro/lorvoto.png";
		String splash = "/gui/littleSplash_"+EdnaMain.LANGUAGE+".png";

		try {			
			logo = VisualLoader.getImage(path, true);
			splashScreen = new Sprite(VisualLoader.getImage(splash, false), 250, 100);		
			BufferedImage[] images = VisualLoader.getImageFrames("/gui/harvey_walk_50x100x7.png", 7);
			harvey = new AnimatedSprite(images, 375, 300);
		} catch (EdnaImageLoadException e) {		
			e.printStackTrace();
		}		

		pf = new PlayField(new ImageBackground(logo));
		pf.add(splashScreen); splashScreen.setActive(false); 
		harvey.setActive(false);
		pf.add(harvey);
		// Datenbankpfad
		this.path = "jdbc:hsqldb:file:";
		this.path+=InOutput.getScriptFolder();
		
		// The guard keeps a repeated initResources call from submitting a second database task.
		if ( !alreadyCalledDatabase ){
			openDatabase();
		}
		fadeAlpha = 1.0f;
		fadeState = new boolean[]{true, false, false};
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
		//at the start of the game
		totalDuration += System.currentTimeMillis()-frameTime;
		// Both conditions must hold, so a fast database still gets at least 4.5 s of intro, and a
		// slow one keeps the splash animation running.
		if ( futureResult.isDone() && totalDuration > 4500 ){
			try {
				EdnaEngine.scriptDB = futureResult.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
				// ohne Skriptdatenbank kein Spiel
				JOptionPane.showMessageDialog(null, StringMessage.COULD_NOT_START_ENGINE + "The script database could not be opened.");
				System.exit(0);
			}
			if (music!=null){
				music.stop();
			}
			this.parent.nextGameID = 1;
			finish();
		}
		if( fadeState[0] ){
			fadeIn( duration );
		}
		if( fadeState[1] ){
			fadeOut( duration );
		}
		if( fadeState[2] ){
			showOldSplashAnimation();
		}
		if( music!=null ){
			SoundStore.get().poll(0);
		}
		
		// update frame timer
		frameTime = System.currentTimeMillis();
	}
	
	private void fadeIn( float duration ){
		// duration is a float here, so this divides without truncation; starting from 1.0, the
		// overlay reaches 0.01 after about 990 ms of summed duration.
		fadeAlpha -= duration/1000;
		if( fadeAlpha < 0.01 ){
			fadeAlpha = 0.01f;
			fadeState[0] = false;
			fadeState[1] = true;
		}
	}
	
	private void fadeOut( float duration ){
		// Rising from 0.01 to 0.99 takes about 3430 ms of summed duration, so the logo fades to
		// white slowly before the splash.
		fadeAlpha += duration/3500;
		if( fadeAlpha > 0.99 ){
			if( music!=null ){
				music.stop();
				music = null;
			}
			fadeAlpha = 0.99f;
			fadeState[1] = false;
			fadeState[2] = true;
		}
	}
	
	private void showOldSplashAnimation(){
		if( !isSplashBackground ){
			pf.setBackground(new ImageBackground(getWhiteScreen()));
			isSplashBackground = true;
		}
		//show splashScreen
		splashScreen.setActive(true);
		fadeAlpha = 0.0f;

		//show harvey
		if ( !harvey.isActive() ){
			harvey.setActive(true);
		}
		harvey.setFrame( (int) Math.floor(harveyFrame));
		// With a step of 0.125, frames 0 to 5 each show for eight updates and frame 6 for two (at
		// 6.0 and 6.125) before the reset to 0.
		if ( harveyFrame > 6 ){
			harveyFrame = 0; 
		}else{
			harveyFrame+=0.125;
		}		
	}
	
	private void openDatabase(){
		alreadyCalledDatabase = true;
		Callable<Connection> getCon = new OpenDBCallable( path );
		ExecutorService executor = Executors.newCachedThreadPool();
		futureResult = executor.submit( getCon );
		// shutdown still lets the submitted task finish; it only stops the pool from taking more
		// work.
		executor.shutdown();
	}
	
	private BufferedImage getWhiteScreen(){
		BufferedImage bi = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bi.createGraphics();
		g.setColor( Color.WHITE );
		g.fillRect(0, 0, 800, 600);
		g.dispose();
		return bi;
	}
}
