/*
 * Plays a spoken comment for a room as one sprite group, with an on-screen box, an animated
 * commentator and a stop button. activateComment must run before update, since it pauses the
 * room's running timer, starts the audio and creates the timer that update checks each tick.
 * update ends the comment when that timer expires, Escape is pressed or the stop button is
 * clicked. finishComment then hides the sprites, drops the stream, resets the room and resumes its
 * timer only if activateComment had paused it.
 */
package de.lorvoto.edna.gui;

import com.golden.gamedev.object.AnimatedSprite;
import com.golden.gamedev.object.Sprite;
import com.golden.gamedev.object.Timer;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.audio.AudioStream;
import de.lorvoto.edna.data.CommentData;
import de.lorvoto.edna.languages.StringMessage;
import de.lorvoto.edna.sprite.CommandPrompt;
import de.lorvoto.edna.sprite.Group;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import org.newdawn.slick.openal.SoundStore;

class Comment extends Group {
	private int roomForLetters;
	private Timer timer;
	private EdnaRoom ednaRoom;
	private HashMap<String, Sprite> commentGui;
	private AudioStream comment;
	/**
	 * Remembers that activateComment paused the room timer, so finishComment resumes it only in
	 * that case.
	 */
	private boolean isTimerRunning;
	private float duration;

	Comment(String initName, int room, EdnaRoom ednaRoom) {
		super(initName);
		roomForLetters = CommentData.getFourLetters(room);
		this.ednaRoom = ednaRoom;
		duration = CommentData.getCommentLength(roomForLetters);
		commentGui = GuiElementCache.getCommentStuff(EdnaMain.LANGUAGE, this.ednaRoom.myEbaGameEngine.fontManager);
		add(commentGui.get("commentBox"));
		add(commentGui.get("commentStop"));
		add(commentGui.get("commentator"));
		add(commentGui.get("commentText"));
		add(commentGui.get("commentText2"));
		String path = "/" + roomForLetters + StringMessage.AUDIO_OGG;
		comment = new AudioStream(path);
	}

	void activateComment() {
		if (ednaRoom.getMyTimer().isActive()) {
			isTimerRunning = true;
			ednaRoom.getMyTimer().setActive(false);
		}
		// finishComment sets the stream to null, so a later activation builds it again from the
		// same path.
		if (comment == null) {
			String path = "/" + roomForLetters + StringMessage.AUDIO_OGG;
			comment = new AudioStream(path);
		}
		comment.playOnce();
		// The box stays up two seconds longer than the audio; a duration of 10 gives 12000
		// milliseconds.
		timer = new Timer((int) ((duration + 2) * 1000));
		commentGui.get("commentator").setActive(true);
		((AnimatedSprite) commentGui.get("commentator")).getAnimationTimer().setDelay(200);
		((AnimatedSprite) commentGui.get("commentator")).setAnimationFrame(0, 3);
		((AnimatedSprite) commentGui.get("commentator")).setAnimate(true);
		((AnimatedSprite) commentGui.get("commentator")).setLoopAnim(true);
		commentGui.get("commentStop").setActive(true);
		commentGui.get("commentBox").setActive(true);
		String time = CommentData.getTimeformatted(roomForLetters);
		String row1 = EdnaMain.m.getString("COMMENT_1") + " (" + time + ")";
		String row2 = EdnaMain.m.getString("COMMENT_2");
		((CommandPrompt) commentGui.get("commentText")).change(row1, false);
		((CommandPrompt) commentGui.get("commentText2")).change(row2, false);
		commentGui.get("commentStop").setActive(true);
		EdnaMain.gameData.addComment(roomForLetters);
	}

	private void finishComment() {
		deactivateCommentElements();
		if (comment != null) {
			comment = null;
		}
		ednaRoom.resetAll();
		if (isTimerRunning) {
			ednaRoom.getMyTimer().setActive(true);
			isTimerRunning = false;
		}
		setActive(false);
	}

	@Override
	public void update(long elapsedTime) {
		super.update(elapsedTime);
		if (timer.action(elapsedTime)) {
			timer.setActive(false);
			finishComment();
		}
		if (ednaRoom.bsInput.isKeyPressed(KeyEvent.VK_ESCAPE)) {
			finishComment();
		}
		// While the stream is set, every sprite is made active again each tick; once finishComment
		// clears it, they stay hidden.
		if (comment != null) {
			for (Sprite s : commentGui.values()) {
				s.setActive(true);
			}
		}
		((AnimatedSprite) commentGui.get("commentStop")).setFrame(0);
		// With nothing under the mouse the ID stays empty, so neither the hover frame nor a click
		// matches the stop button.
		String myDataID = "";
		Sprite mySprite = ednaRoom.checkPosMouse(this, true);
		if (mySprite == null) {
			myDataID = "";
		}
		if (mySprite != null) {
			myDataID = (String) mySprite.getDataID();
		}
		if (myDataID != null && myDataID.equals(EdnaMain.m.getString("COMMENT_STOP"))) {
			((AnimatedSprite) commentGui.get("commentStop")).setFrame(1);
		}
		if (ednaRoom.bsInput.isMousePressed(MouseEvent.BUTTON1) && myDataID != null
				&& myDataID.equals(EdnaMain.m.getString("COMMENT_STOP"))) {
			finishComment();
		}
		// The sound store is polled only while a comment is running.
		if (comment != null) {
			SoundStore.get().poll(0);
		}
	}

	private void deactivateCommentElements() {
		for (Sprite s : commentGui.values()) {
			s.setActive(false);
		}
		comment = null;
	}
}
