package de.lorvoto.edna.data;

import com.golden.gamedev.GameEngine;
import com.golden.gamedev.GameObject;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.gui.EdnaRoom;
import de.lorvoto.edna.languages.StringMessage;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;

/**
 * Die Spiele-Engine: liefert das Intro (ID 0) und die Räume, hält die Daten für den
 * Spielstand und speichert beim Beenden Slot 0.
 */
public class EdnaEngine extends GameEngine {

	/** die Skriptdatenbank, vom Intro geöffnet */
	public static Connection scriptDB;

	public int walkInPointX = 400, walkInPointY = 520, nextChoiceListID, nextSkriptID;
	public int lastChoiceListID, lastSkriptID, lastCharX = 400, lastCharY = 520, lastRaumID;
	public String charakterBlickrichtung = "w";

	private EdnaRoom raum;

	/**
	 * Lädt die Schrift und meldet sie im fontManager an.
	 * 
	 * @throws IOException wenn die Schriftdatei fehlt oder nicht lesbar ist
	 */
	public EdnaEngine() throws IOException {
		Font font;
		try (FileInputStream in = new FileInputStream(StringMessage.FONT)) {
			font = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (FontFormatException e) {
			throw new IOException(e);
		}
		fontManager.putFont("MenueFont", font.deriveFont(14f));
		fontManager.putFont("MenueFont2", font.deriveFont(Font.BOLD, 16f));
	}

	@Override
	public GameObject getGame(int gameID) {
		if (gameID == 0) {
			if (EdnaMain.osName.get("operatingSystem").startsWith("Mac")) {
				return new IntroGameObjectMac(this);
			}
			return new IntroGameObject(this);
		}
		raum = new EdnaRoom(this, gameID);
		return raum;
	}

	/**
	 * Beim Schließen des Fensters: Slot 0 speichern, die Skriptdatenbank schließen, beenden.
	 */
	@Override
	public void notifyExit() {
		InOutput.saveGameZero(this, raum);
		if (scriptDB != null) {
			CloseDB closeDB = new CloseDB();
			while (!closeDB.isDBclosed()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		super.notifyExit();
	}
}
