/*
 * Runs one scenario in a fresh JVM so that a parent test can watch the program end. run starts
 * this class as the main class of a child process with its own working directory and user home,
 * and collects the merged output and the exit code. main picks the scenario by its first argument
 * and drives the game through GameRun. It then sleeps twenty seconds, so a scenario that has not
 * ended the JVM by then prints "still running" and exits with 2, which the parent can tell apart
 * from a proper exit.
 */
package de.lorvoto.edna;

import de.lorvoto.edna.data.EdnaEngine;
import de.lorvoto.edna.data.InOutput;
import de.lorvoto.edna.data.SaysoundProblemData;
import de.lorvoto.edna.gui.StartDialog;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A child JVM for what ends the program: it runs one scenario, the parent test reads its output and exit code.
 */
public class ChildRun {

	/** Runs a scenario in a child JVM with its own working directory and user home; returns exit code and output. */
	public static String[] run(File cwd, File home, String... scenario) throws IOException, InterruptedException {
		// The same java binary and classpath as the running JVM, with user.home pointed at the
		// given folder, so files written below the user home, such as the logs AspectLoggingTest
		// reads, land there.
		ProcessBuilder pb = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "-Duser.home=" + home, "-Djava.library.path=/usr/lib/jni",
				ChildRun.class.getName());
		// The scenario words follow the class name and arrive as main's args, with args[0] naming
		// the scenario.
		pb.command().addAll(Arrays.asList(scenario));
		pb.directory(cwd).redirectErrorStream(true);
		Process p = pb.start();
		// The output is read to its end before waitFor, so the child never blocks on a full pipe;
		// stderr is merged in, so stack traces show up in the returned text.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Index 0 holds the exit code as text, index 1 the whole output.
		return new String[] { String.valueOf(p.waitFor()), out };
	}

	public static void main(String[] args) throws Exception {
		switch (args[0]) {
		// Ticks the music box and then presses Quit; the child must end from that alone, or it
		// reaches the final sleep and exits with 2.
		case "quit":
			StartDialog dialog = GameRun.startDialog();
			GameRun.click(GameRun.button(dialog, EdnaMain.m.getString("CHECK_MUSIC")));
			GameRun.click(GameRun.button(dialog, EdnaMain.m.getString("QUIT")));
			break;
		case "esc":
			GameRun.pressKey(GameRun.startDialog().getRootPane(), KeyEvent.VK_ESCAPE);
			break;
		// GameRun clears the preferences first, so this prints the music box as a new user sees
		// it, then exits with 3.
		case "show":
			dialog = GameRun.startDialog();
			System.out.println("music=" + ((JCheckBox) GameRun.button(dialog, EdnaMain.m.getString("CHECK_MUSIC"))).isSelected());
			System.exit(3);
			break;
		// args[1] is passed on with -log, and one speech lookup runs so that its line can appear
		// in the log before exit 0.
		case "log":
			GameRun.startDialog("-log", args[1]);
			SaysoundProblemData.isListed("10010433-2");
			System.exit(0);
			break;
		case "close":
			GameRun.openRoom(GameRun.startGame("-window"), 10010611);
			// The hook prints the script database state only when the JVM shuts down, so the line
			// appears only if closing the window ends the program.
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				try {
					System.out.println("scriptDB closed=" + EdnaEngine.scriptDB.isClosed());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}));
			Window frame = SwingUtilities.getWindowAncestor(GameRun.gameWindow());
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			break;
		case "foreign":
			// A helper thread waits for any showing dialog, prints its option pane's message and
			// presses OK, while the main thread loads slot 7 with a new engine and no room;
			// "loaded" is printed only once loading returns.
			new Thread(() -> {
				JDialog message = GameRun.waitFor(() -> {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing()) {
							return (JDialog) w;
						}
					}
					return null;
				});
				JOptionPane pane = (JOptionPane) message.getContentPane().getComponent(0);
				System.out.println("message: " + pane.getMessage());
				GameRun.click(GameRun.button(message, "OK"));
			}).start();
			InOutput.ladeSaveGame(7, new EdnaEngine(), null);
			System.out.println("loaded");
			break;
		}
		Thread.sleep(20000);
		System.out.println("still running");
		System.exit(2);
	}
}
