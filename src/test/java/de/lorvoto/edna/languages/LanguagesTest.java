/*
 * Checks the German and English message bundles against every key the code uses. The keys are
 * found by scanning the main sources for getString calls with a literal key, plus the achievement
 * names. The second test checks that the language preference gives de or en, with English for the
 * other indexes. An unknown key comes back wrapped in exclamation marks, which the first test uses
 * to spot gaps.
 */
package de.lorvoto.edna.languages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.data.AchievementType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class LanguagesTest {

	/** every key that the program's code asks for */
	private static Set<String> usedKeys() throws Exception {
		Set<String> keys = new HashSet<String>();
		// Only literal keys made of capitals, digits and underscores are found; keys built at run
		// time are not.
		Pattern getString = Pattern.compile("getString\\(\"([A-Z_0-9]+)\"\\)");
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
				Matcher m = getString.matcher(Files.readString(file));
				while (m.find()) {
					keys.add(m.group(1));
				}
			}
		}
		// Achievement names are looked up as keys too, all except VANDALE.
		for (AchievementType type : AchievementType.values()) {
			if (type != AchievementType.VANDALE) {
				keys.add(type.toString());
			}
		}
		return keys;
	}

	@Test
	void bothBundlesAnswerEveryKeyTheCodeUsesAndMarkMissingOnes() throws Exception {
		Set<String> keys = usedKeys();
		// At least 30 keys must be found, so a scan that matched almost nothing cannot pass.
		assertFalse(keys.size() < 30);
		for (StringMessage m : new StringMessage[] { Languages.getCurrentLanguageAsPref("de"), Languages.getCurrentLanguageAsPref("en") }) {
			for (String key : keys) {
				assertFalse(m.getString(key).startsWith("!"), key);
			}
			assertEquals("!NO_SUCH_KEY!", m.getString("NO_SUCH_KEY"));
		}
		assertEquals("Starten", Languages.getCurrentLanguageAsPref("de").getString("START"));
		assertEquals("Start", Languages.getCurrentLanguageAsPref("en").getString("START"));
		// Asking for the fr bundle throws instead of returning a bundle.
		assertThrows(StringMessageGetException.class, () -> Languages.getCurrentLanguageAsPref("fr"));
	}

	@Test
	void languagePrefIsStoredAndFallsBackToEnglish() {
		// Sets the static preferences node that the language calls below work on.
		EdnaMain.appPrefs = Preferences.userNodeForPackage(EdnaMain.class);
		Languages.changeLanguagePref(null, Languages.getLanguageAtIndex(0));
		assertEquals("de", Languages.getResPath());
		Languages.changeLanguagePref(null, Languages.getLanguageAtIndex(1));
		assertEquals("en", Languages.getResPath());
		// Each fallback case starts from German, so a switch to English shows; indexes 2 and 7
		// both end on en.
		Languages.changeLanguagePref(null, Languages.getLanguageAtIndex(0));
		Languages.changeLanguagePref(null, Languages.getLanguageAtIndex(2));
		assertEquals("en", Languages.getResPath());
		Languages.changeLanguagePref(null, Languages.getLanguageAtIndex(0));
		Languages.changeLanguagePref(null, Languages.getLanguageAtIndex(7));
		assertEquals("en", Languages.getResPath());
	}
}
