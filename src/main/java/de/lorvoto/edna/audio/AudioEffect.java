/*
 * Loads an OGG resource from the classpath with Slick's AudioLoader and plays it as a one-shot
 * sound effect; when loading fails, effect stays null and every method then does nothing or
 * returns false.
 */
package de.lorvoto.edna.audio;

import java.io.IOException;
import java.util.HashMap;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;

public class AudioEffect {

	private Audio effect;
	/**
	 * Static, so the toggle for a listed path is shared by all instances loaded from that path:
	 * false means the next call skips and sets true, true means the next call plays and resets to
	 * false.
	 */
	private static HashMap<String, Boolean> blackListEntryDetected = new HashMap<String, Boolean>(16); 
	private String path;
	
	static {
		blackListEntryDetected.put("/speech_de/10110414-4.ogg", false);
		blackListEntryDetected.put("/speech_en/10110414-4.ogg", false);
	}
	
	/**
	 * An audio effect loaded from a classpath resource.
	 * 
	 * @param path	the effect file must be of type OGG  
	 */
	public AudioEffect(String path) {
		try {
			this.effect = AudioLoader.getAudio("OGG", AudioEffect.class.getResourceAsStream(path));
			this.path = path;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			System.err.println("zero Pointer for "+path);
		} catch (ArithmeticException e) {
			System.err.println("arithmetic exception!");
		}
	}

	public void playOnce() {
		if (this.effect == null)
			return;
		
		// blacklisted effects are only played on every second call
		if (blackListEntryDetected.containsKey(this.path) && blackListEntryDetected.get(this.path) == false) {
			blackListEntryDetected.put(this.path, true);
			return;
		}
		if (blackListEntryDetected.containsKey(this.path) && blackListEntryDetected.get(this.path) == true) {
			blackListEntryDetected.put(this.path, false);
		}
		
		// Pitch and gain 1.0, no looping.
		this.effect.playAsSoundEffect( 1.0f, 1.0f, false );
	}

	public void stopIt() {
		if (this.effect != null)
			this.effect.stop();
	}

	public boolean isPlaying() {
		if (this.effect != null)
			return this.effect.isPlaying();
		
		return false;
	}

}
