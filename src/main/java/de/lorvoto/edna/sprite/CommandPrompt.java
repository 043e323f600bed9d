package de.lorvoto.edna.sprite;

import com.golden.gamedev.object.GameFontManager;
import com.golden.gamedev.object.Sprite;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Eine Textzeile in einer Schrift des GameFontManagers. Wie an einer Eingabeaufforderung
 * erscheint ein neuer Text Buchstabe für Buchstabe, wenn er nicht sofort gezeigt werden soll.
 */
public class CommandPrompt extends Sprite {

	private final Font font;
	private String text = "";
	private int shownLetters;

	/**
	 * @param name der Name der Zeile (ihre DataID)
	 * @param fontName der Name der Schrift im GameFontManager
	 */
	public CommandPrompt(String name, String fontName, GameFontManager gfm, int x, int y) {
		super(null, x, y);
		setDataID(name);
		this.font = gfm.getFont(fontName);
	}

	/**
	 * @param newText der neue Text
	 * @param sofort true: der ganze Text erscheint sofort, false: Buchstabe für Buchstabe
	 */
	public void change(String newText, boolean sofort) {
		text = newText;
		shownLetters = sofort ? newText.length() : 0;
	}

	public String getText() {
		return text;
	}

	@Override
	public void update(long elapsedTime) {
		if (shownLetters < text.length()) {
			shownLetters++;
		}
	}

	@Override
	public void render(Graphics2D g) {
		g.setFont(font);
		g.setColor(Color.BLACK);
		g.drawString(text.substring(0, shownLetters), (int) getX(), (int) getY() + g.getFontMetrics().getAscent());
	}
}
