package de.lorvoto.edna.audio;

import java.io.IOException;
import java.net.URL;

import org.lwjgl.openal.AL;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;

public class AudioStream {

	private Audio stream;

	public AudioStream(String path) {
		URL url = AudioStream.class.getResource(path);
		try {
			this.stream = AudioLoader.getStreamingAudio("OGG", url);
			this.stream.getPosition();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void playOnce() {
		if (this.stream != null)
			this.stream.playAsMusic(1.0f, 1.0f, false);
	}

	public void playAgain() {
		if (this.stream != null)
			this.stream.playAsMusic(1.0f, 1.0f, true);

	}

	public void stop() {
		if (this.stream != null)
			this.stream.stop();
	}

	public boolean isPlaying() {
		if (this.stream != null)
			return this.stream.isPlaying();
		return false;
	}
	
	/**
	 * Get the playing position in the stream.
	 * 
	 * @return the playing position in the stream Audio.
	 */
	public float getPosition() {
		if (this.stream != null)
			return this.stream.getPosition();
		return 0;
	}

	/**
	 * Stops the stream and destroys the OpenAL context <br>
	 * to free system resources.
	 */
	public void destroyAudioContext() {
		this.stop();
		this.stream = null;
		// This shuts down OpenAL for the whole process, not only this stream, so other effects and
		// streams stop playing too. Afterwards this instance does nothing.
		AL.destroy();
	}
	
}
