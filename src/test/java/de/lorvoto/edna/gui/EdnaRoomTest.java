/*
 * Runs the game in this process and checks a room's comment button and achievement box by probing
 * colours in the room's scaled screenshot. All tests share one running game through the static
 * room field. open() sets the comment preference before it switches rooms.
 */
package de.lorvoto.edna.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.golden.gamedev.object.Sprite;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.GameRun;
import de.lorvoto.edna.data.AchievementType;
import de.lorvoto.edna.sprite.CommandPrompt;

import java.awt.event.KeyEvent;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EdnaRoomTest {

	/**
	 * RGB values without alpha expected at the probed points: the room, the comment button, the
	 * button under the mouse and the achievement picture.
	 */
	private static final int ROOM = 0x404040, BUTTON = 0x8080c0, BUTTON_UNDER_MOUSE = 0xc0c080, ACHIEVEMENT_PIC = 0x60a060;

	private static EdnaRoom room;

	@BeforeAll
	static void startGame() {
		room = GameRun.startGame("-language", "en", "-window");
	}

	/** waits until the room's last frame has this colour at x, y */
	private static void waitForPixel(int colour, int x, int y) {
		// The screenshot is a fifth of the window size, so window point (30, 30) is read at (6,
		// 6); alpha is masked off before comparing.
		GameRun.waitFor(() -> (room.getScreenshotScaled().getRGB(x / 5, y / 5) & 0xffffff) == colour);
	}

	private static void open(int id, boolean comments) {
		EdnaMain.appPrefs.putBoolean("comment", comments);
		room = GameRun.openRoom(room, id);
	}

	@Test
	void commentButtonOpensTheCommentWhichEscAndTheStopButtonEnd() {
		open(10010611, true);
		waitForPixel(BUTTON, 30, 30);
		GameRun.clickAt(30, 30);
		HashMap<String, Sprite> comment = GuiElementCache.getCommentStuff(EdnaMain.LANGUAGE, null);
		GameRun.waitFor(() -> EdnaMain.gameData.isCommentClicked(1001));
		assertTrue(comment.get("commentBox").isActive());
		assertEquals("Director's comment (01:16)", ((CommandPrompt) comment.get("commentText")).getText());
		assertEquals(EdnaMain.m.getString("COMMENT_2"), ((CommandPrompt) comment.get("commentText2")).getText());
		// While a comment plays, the room timer is stopped; the timer starting again marks the
		// comment's end.
		assertFalse(room.getMyTimer().isActive());

		GameRun.pressKey(GameRun.gameWindow(), KeyEvent.VK_ESCAPE);
		GameRun.waitFor(() -> room.getMyTimer().isActive());
		assertFalse(comment.get("commentBox").isActive());
		// The mouse still rests on the button after Esc, so the button shows its hover colour.
		waitForPixel(BUTTON_UNDER_MOUSE, 30, 30);

		GameRun.clickAt(30, 30);
		GameRun.waitFor(() -> comment.get("commentBox").isActive());
		// A click at (570, 100) ends the comment; the timer starting again shows it took effect.
		GameRun.clickAt(570, 100);
		GameRun.waitFor(() -> room.getMyTimer().isActive());
		assertFalse(comment.get("commentBox").isActive());
	}

	@Test
	void commentEndsByItselfAfterItsLengthAndTwoSeconds() {
		open(10030101, true);
		GameRun.clickAt(30, 30);
		HashMap<String, Sprite> comment = GuiElementCache.getCommentStuff(EdnaMain.LANGUAGE, null);
		GameRun.waitFor(() -> comment.get("commentBox").isActive());
		// Waits the comment's 14100 ms plus one second: the box must still be open inside the
		// two-second grace and gone two seconds later.
		GameRun.sleep(14100 + 1000);
		assertTrue(comment.get("commentBox").isActive());
		GameRun.sleep(2000);
		assertFalse(comment.get("commentBox").isActive());
	}

	@Test
	void noCommentButtonInRoomsUpToTenUnlistedRoomsOrWithCommentsOff() {
		GameRun.clickAt(30, 30);
		// Room 5 is at most ten, 99990101 is unlisted, and 10020101 opens with comments off; each
		// shows the room colour where the button would be.
		open(5, true);
		waitForPixel(ROOM, 30, 30);
		open(99990101, true);
		waitForPixel(ROOM, 30, 30);
		open(10020101, false);
		waitForPixel(ROOM, 30, 30);
		// Clicking where the button would be must not mark comment 1002 as clicked.
		GameRun.clickAt(30, 30);
		assertFalse(EdnaMain.gameData.isCommentClicked(1002));
	}

	@Test
	void reachedAchievementShowsTheBoxWithItsPictureUntilClicked() {
		open(10010611, false);
		EdnaMain.gameData.addAchievement("ZELLFREI", 1);
		// Adding the achievement brings up the box by itself; the test waits for its picture at
		// (250, 75).
		waitForPixel(ACHIEVEMENT_PIC, 250, 75);
		HashMap<String, Sprite> box = GuiElementCache.getEdnaGuiAchievements(EdnaMain.LANGUAGE, null);
		assertEquals("Achievement reached:", ((CommandPrompt) box.get("rowA")).getText());
		assertEquals("Cell-free", ((CommandPrompt) box.get("rowB")).getText());
		assertTrue(GuiElementCache.getEdnaGuiAchievementPics(EdnaMain.LANGUAGE).get(AchievementType.ZELLFREI).isActive());

		// A click closes the box, and the room colour returns where the picture was.
		GameRun.clickAt(400, 100);
		waitForPixel(ROOM, 250, 75);
	}
}
