package de.lorvoto.edna;

import com.golden.gamedev.GameLoader;

import de.lorvoto.edna.gui.EdnaRoom;
import de.lorvoto.edna.gui.StartDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Drives the game as a user would: the start dialog, the game window, keys and mouse. */
public final class GameRun {

	private GameRun() {
	}

	/** Runs EdnaMain.main in its own thread and waits for the start dialog. */
	public static StartDialog startDialog(String... args) {
		// Clears the game's stored preferences, so choices from an earlier run do not show in the
		// dialog.
		try {
			// a new user: no preferences yet
			Preferences.userNodeForPackage(EdnaMain.class).clear();
		} catch (BackingStoreException e) {
			throw new AssertionError(e);
		}
		Thread main = new Thread(() -> EdnaMain.main(args), "main");
		// Daemon, so a game main that never returns cannot keep the test JVM alive.
		main.setDaemon(true);
		main.start();
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof StartDialog && w.isShowing()) {
					return (StartDialog) w;
				}
			}
			return null;
		});
	}

	/** Starts the game with these options and presses Start; returns room 1. */
	public static EdnaRoom startGame(String... args) {
		click(button(startDialog(args), EdnaMain.m.getString("START")));
		return waitForRoom(null, 1);
	}

	/** Waits until a room other than the old one has started with this id and drawn itself. */
	public static EdnaRoom waitForRoom(EdnaRoom old, int id) {
		EdnaRoom room = waitFor(() -> {
			// The current room is found as the game data's achievements listener. gameData is null
			// until a game has started.
			Object listener = EdnaMain.gameData == null ? null : EdnaMain.gameData.getAchievementsListener();
			// The identity check matters when the new room has the same id as the old one.
			return listener instanceof EdnaRoom && listener != old && ((EdnaRoom) listener).myEbaGameEngine.lastRaumID == id
					? (EdnaRoom) listener : null;
		});
		// Extra pause so the new room has drawn a frame before the caller inspects it.
		sleep(300);
		return room;
	}

	/** Opens another room the way the game does: the next id, then the room finishes. */
	public static EdnaRoom openRoom(EdnaRoom room, int id) {
		// The id must be set before finish(), since finishing is what makes the engine open the
		// next room.
		room.myEbaGameEngine.nextGameID = id;
		room.finish();
		return waitForRoom(room, id);
	}

	/** Waits for the button with this text. */
	public static AbstractButton button(Container c, String text) {
		try {
			return waitFor(() -> {
				for (Component comp : all(c)) {
					if (comp instanceof AbstractButton && text.equals(((AbstractButton) comp).getText())) {
						return (AbstractButton) comp;
					}
				}
				return null;
			});
		} catch (AssertionError e) {
			// Replaces the bare "timed out" with the missing button's text.
			throw new AssertionError("no button " + text);
		}
	}

	/**
	 * Every descendant, depth first, each parent before its children.
	 */
	public static List<Component> all(Container c) {
		List<Component> list = new ArrayList<Component>();
		for (Component comp : c.getComponents()) {
			list.add(comp);
			if (comp instanceof Container) {
				list.addAll(all((Container) comp));
			}
		}
		return list;
	}

	public static void click(AbstractButton b) {
		// doClick runs on the event thread; the pause gives its action time to take effect.
		SwingUtilities.invokeLater(b::doClick);
		sleep(300);
	}

	public static GameLoader gameWindow() {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				for (Component c : all(w)) {
					if (c instanceof GameLoader && c.isShowing()) {
						return (GameLoader) c;
					}
				}
			}
			return null;
		});
	}

	/** A mouse click at x, y in the game window. */
	public static void clickAt(int x, int y) {
		Component c = gameWindow();
		// The pointer is moved first so the game sees it at x, y before the press, as with a real
		// mouse.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false));
		sleep(200);
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1,
				false, MouseEvent.BUTTON1));
		sleep(300);
	}

	public static void pressKey(Component c, int keyCode) {
		// Only KEY_PRESSED is sent, with no release or typed event.
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		sleep(300);
	}

	/**
	 * Polls every 50 ms for up to 30 s. Null and Boolean.FALSE mean "not yet"; any other value is
	 * returned. A timeout throws AssertionError.
	 */
	public static <T> T waitFor(Supplier<T> condition) {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			T result = condition.get();
			if (result != null && !Boolean.FALSE.equals(result)) {
				return result;
			}
			sleep(50);
		}
		throw new AssertionError("timed out");
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// An interrupt fails the test rather than being swallowed.
			throw new AssertionError(e);
		}
	}
}
