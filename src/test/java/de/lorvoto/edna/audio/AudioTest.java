/*
 * Plays real sound files to check effects and streams, and reads the length tables for speech and
 * comments.
 */
package de.lorvoto.edna.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorvoto.edna.data.CommentData;
import de.lorvoto.edna.data.SaysoundProblemData;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.openal.SoundStore;

class AudioTest {

	@Test
	void effectsPlayAndStopBlackListedOnesOnlyEverySecondCall() {
		AudioEffect effect = new AudioEffect("/music/jingle-spiritual.ogg");
		effect.playOnce();
		assertTrue(effect.isPlaying());
		effect.stopIt();
		assertFalse(effect.isPlaying());

		// For this listed speech file the calls alternate: the first playOnce does not play, the
		// second does, and after stopIt the third is skipped again.
		AudioEffect blackListed = new AudioEffect("/speech_de/10110414-4.ogg");
		blackListed.playOnce();
		assertFalse(blackListed.isPlaying());
		blackListed.playOnce();
		assertTrue(blackListed.isPlaying());
		blackListed.stopIt();
		blackListed.playOnce();
		assertFalse(blackListed.isPlaying());
	}

	@Test
	void streamsPlayAndReportTheirPosition() throws Exception {
		AudioStream stream = new AudioStream("/music/jingle-spiritual.ogg");
		stream.playOnce();
		assertTrue(stream.isPlaying());
		// The stream is fed by polling the sound store; twenty polls 20 ms apart give roughly 400
		// ms of playback, enough to pass 0.2.
		for (int i = 0; i < 20; i++) {
			SoundStore.get().poll(0);
			Thread.sleep(20);
		}
		assertTrue(stream.getPosition() > 0.2f, String.valueOf(stream.getPosition()));
		stream.stop();
		assertFalse(stream.isPlaying());
	}

	@Test
	void speechAndCommentLengthsOfListedAndUnlistedSounds() {
		assertTrue(SaysoundProblemData.isListed("10110414-8"));
		assertEquals(3000, SaysoundProblemData.getLength("10110414-8"));
		assertFalse(SaysoundProblemData.isListed("10110414-1"));
		// An unlisted speech sound answers length 1, not 0.
		assertEquals(1, SaysoundProblemData.getLength("10110414-1"));

		assertEquals(76.1f, CommentData.getCommentLength(10010611));
		// 76.1 is shown as 01:16, since 76 = 60 + 16; an unlisted id answers 0.0 and 00:00.
		assertEquals("01:16", CommentData.getTimeformatted(10010611));
		assertEquals("02:09", CommentData.getTimeformatted(10080101));
		assertEquals("00:14", CommentData.getTimeformatted(10030101));
		assertEquals(0.0f, CommentData.getCommentLength(99990101));
		assertEquals("00:00", CommentData.getTimeformatted(99990101));
	}

	@Test
	void everyListedCommentHasItsSound() {
		// Every id from 1000 to 9999 times 10000 is tried, and each listed one needs a sound named
		// by its four-digit part at the classpath root.
		for (int id = 1000; id <= 9999; id++) {
			if (CommentData.isListed(id * 10000)) {
				assertNotNull(AudioStream.class.getResource("/" + id + ".ogg"), "/" + id + ".ogg");
			}
		}
	}
}
