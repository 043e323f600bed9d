package de.lorvoto.edna.gui;

import com.golden.gamedev.GameObject;
import com.golden.gamedev.object.AnimatedSprite;
import com.golden.gamedev.object.Sprite;
import com.golden.gamedev.object.Timer;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.data.AchievementData;
import de.lorvoto.edna.data.AchievementType;
import de.lorvoto.edna.data.AchievementsListener;
import de.lorvoto.edna.data.CommentData;
import de.lorvoto.edna.data.EdnaEngine;
import de.lorvoto.edna.sprite.CommandPrompt;
import de.lorvoto.edna.sprite.Group;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ein Raum des Spiels. Zeigt den Kommentar-Knopf (in echten Räumen mit Kommentar) und die
 * Erfolgsbox, und behält sein letztes Bild für den Screenshot des Spielstands.
 * Hintergründe, Menüs, Verben und Skripte gehören nicht zu diesem Projekt.
 */
public class EdnaRoom extends GameObject implements AchievementsListener {

	public EdnaEngine myEbaGameEngine;

	private final int raumID;
	/** Zeit, die die Erfolgsbox zu sehen ist; ruht während eines Kommentars */
	private final Timer myTimer = new Timer(4000);
	private final Group buttons = new Group("buttons");
	private final Group achievementBox = new Group("achievementBox");
	private AnimatedSprite commentButton;
	private Comment comment;
	private final BufferedImage lastFrame = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);

	public EdnaRoom(EdnaEngine engine, int raumID) {
		super(engine);
		this.myEbaGameEngine = engine;
		this.raumID = raumID;
	}

	@Override
	public void initResources() {
		myEbaGameEngine.lastRaumID = raumID;
		EdnaMain.gameData.setAchievementListener(this);
		// ids bis 10 sind keine echten Räume (siehe InOutput.isGameValid)
		if (raumID > 10 && CommentData.isListed(raumID) && EdnaMain.appPrefs.getBoolean("comment", false)) {
			commentButton = GuiElementCache.deliverCommentButton();
			buttons.add(commentButton);
		}
		HashMap<String, Sprite> box = GuiElementCache.getEdnaGuiAchievements(EdnaMain.LANGUAGE, myEbaGameEngine.fontManager);
		achievementBox.add(box.get("boxAchievement"));
		achievementBox.add(box.get("rowA"));
		achievementBox.add(box.get("rowB"));
		for (Sprite pic : GuiElementCache.getEdnaGuiAchievementPics(EdnaMain.LANGUAGE).values()) {
			achievementBox.add(pic);
		}
		achievementBox.setActive(false);
	}

	@Override
	public void update(long elapsedTime) {
		if (comment != null && comment.isActive()) {
			comment.update(elapsedTime);
			return;
		}
		boolean clicked = bsInput.isMousePressed(MouseEvent.BUTTON1);
		if (myTimer.action(elapsedTime) || (clicked && checkPosMouse(achievementBox, true) != null)) {
			achievementBox.setActive(false);
		}
		achievementBox.update(elapsedTime);
		if (commentButton == null) {
			return;
		}
		boolean overButton = checkPosMouse(buttons, true) == commentButton;
		commentButton.setFrame(overButton ? 1 : 0);
		if (overButton && clicked) {
			if (comment == null) {
				comment = new Comment("comment", raumID, this);
			}
			comment.setActive(true);
			comment.activateComment();
		}
	}

	@Override
	public void render(Graphics2D g) {
		Graphics2D f = lastFrame.createGraphics();
		f.setColor(Color.DARK_GRAY);
		f.fillRect(0, 0, 800, 600);
		buttons.render(f);
		if (comment != null && comment.isActive()) {
			comment.render(f);
		}
		achievementBox.render(f);
		f.dispose();
		g.drawImage(lastFrame, 0, 0, null);
	}

	/**
	 * @param group die Gruppe, deren Sprites geprüft werden
	 * @param nurAktive nur aktive Sprites zählen (bei einer inaktiven Gruppe dann keines)
	 * @return das oberste Sprite der Gruppe unter der Maus, oder null
	 */
	public Sprite checkPosMouse(Group group, boolean nurAktive) {
		if (nurAktive && !group.isActive()) {
			return null;
		}
		int x = bsInput.getMouseX(), y = bsInput.getMouseY();
		List<Sprite> sprites = group.getSprites();
		for (int i = sprites.size() - 1; i >= 0; i--) {
			Sprite s = sprites.get(i);
			if ((!nurAktive || s.isActive()) && x >= s.getX() && x < s.getX() + s.getWidth() && y >= s.getY()
					&& y < s.getY() + s.getHeight()) {
				return s;
			}
		}
		return null;
	}

	public Timer getMyTimer() {
		return myTimer;
	}

	/** Setzt die Knöpfe des Raums auf ihr erstes Bild zurück. */
	public void resetAll() {
		if (commentButton != null) {
			commentButton.setFrame(0);
		}
	}

	/**
	 * @return das zuletzt gezeichnete Bild, verkleinert auf 160x120
	 */
	public BufferedImage getScreenshotScaled() {
		BufferedImage screenshot = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = screenshot.createGraphics();
		g.drawImage(lastFrame, 0, 0, 160, 120, null);
		g.dispose();
		return screenshot;
	}

	@Override
	public void reachedNewAchievement(AchievementData achievements, AchievementType erfolg) {
		HashMap<String, Sprite> box = GuiElementCache.getEdnaGuiAchievements(EdnaMain.LANGUAGE, myEbaGameEngine.fontManager);
		box.get("boxAchievement").setActive(true);
		((CommandPrompt) box.get("rowA")).change(EdnaMain.m.getString("ACHIEVEMENT_REACHED"), true);
		((CommandPrompt) box.get("rowB")).change(EdnaMain.m.getString(erfolg.toString()), false);
		for (Map.Entry<AchievementType, Sprite> pic : GuiElementCache.getEdnaGuiAchievementPics(EdnaMain.LANGUAGE).entrySet()) {
			pic.getValue().setActive(pic.getKey() == erfolg);
		}
		myTimer.refresh();
		achievementBox.setActive(true);
	}
}
