/*
 * Shows a modal, borderless 640x480 start window where the player sets music, speech, subtitle,
 * fullscreen and comment options and picks German or English before the engine runs. The
 * constructor builds every control with absolute positions and sizes, fills in their texts, then
 * blocks in setVisible until the dialog is hidden. Each control reports to actionPerformed, which
 * writes the matching value to EdnaMain.appPrefs and flushes it at once. Start hides the dialog so
 * the caller can read isFullscreenChosen; Quit, ESC or closing the window ends the process.
 */
package de.lorvoto.edna.gui;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.languages.Languages;
import de.lorvoto.edna.languages.StringMessage;
import de.lorvoto.edna.languages.StringMessageEN;
import de.lorvoto.edna.languages.StringMessageGetException;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.prefs.BackingStoreException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * The Dialog Class displayed when starting up the engine.
 * Choose audio, subtitle, fullscreen and comment options and the UI language.
 * 
 * @see {@link EdnaMain}
 */
public class StartDialog extends JDialog implements ActionListener {

	private JRadioButton rbEn, rbDe;
	private ButtonGroup bgLang;
	private JCheckBox cbMusic, cbSpeech, cbSub, cbScreen, cbComm;
	private JButton bStart, bQuit;
	private TitledBorder title;
	/**
	 * The radio buttons are added to the content pane, not to this panel; they are placed inside
	 * its bounds so that its titled border frames them.
	 */
	private JPanel plang; // panel where radio buttons are in

	private boolean fullScreenChosen;
	/**
	 * Starts as EdnaMain.m and is replaced by repaint when the language changes, so every text and
	 * every command comparison uses the language currently shown.
	 */
	private StringMessage m; // currently displayed language

	// Dimensions used for Components
	private final Dimension large = new Dimension(200, 25);
	/**
	 * Used for the two buttons; large is used for the check boxes and small for the radio buttons.
	 */
	private final Dimension medium = new Dimension(125, 25);
	private final Dimension small = new Dimension(100, 25);

	/**
	 * Standard Constructor
	 */
	public StartDialog() {
		this(false);
	}

	/**
	 * Creates a new Start Dialog
	 * 
	 * @param defaultIsFullscreen
	 *            should fullscreen be displayed?
	 */
	public StartDialog(boolean defaultIsFullscreen) {
		// The texts must be available before setTextContent runs, so m is set first.
		m = EdnaMain.m;
		fullScreenChosen = defaultIsFullscreen;
		setModal(true);
		setSize(640, 480);
		setUndecorated(true);
		// The image panel must be the content pane before setLanguageOptions adds plang to it.
		// setTextContent must follow the three builders because it uses every component they
		// create.
		setContentPane(createImagePanel());
		setCheckBoxes();
		setLanguageOptions();
		setButtons();
		setTextContent();
		setStartFrame();
		// ESC closes the program (handled in actionPerformed)
		getRootPane().registerKeyboardAction(this,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				// Only a real close ends the process; Start calls setVisible(false), which does
				// not trigger windowClosed, so the program continues.
				System.exit(0);
			}
		});
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the fixed 640x480 window, e.g. on a 1920x1080 screen left = 640 and top = 300.
		int top = (screenSize.height - 480) / 2;
		int left = (screenSize.width - 640) / 2;
		this.setLocation(left, top);
		// Because the dialog is modal, this call blocks until Start hides the window, and only
		// then does the constructor return.
		this.setVisible(true);
	}

	/**
	 * loads the background image
	 * 
	 * @return imagePanel
	 */
	private ImagePanel createImagePanel() {
		ImagePanel panel = null;
		try {
			panel = new ImagePanel("/gui/welcomeLogoOut.png");
		} catch (Exception e) {
			// On failure null is returned and used as the content pane.
			System.err.println("An Exception occoured??");
		}
		return panel;
	}

	/**
	 * checkboxes for user
	 */
	private void setCheckBoxes() {
		// default pref value of all prefs: false ! (fullscreen: as given to the constructor)
		int x = 370;
		cbMusic = new JCheckBox();
		cbMusic.setSelected(EdnaMain.appPrefs.getBoolean("music", false));
		cbMusic.setLocation(x, 180);
		cbMusic.setSize(large);

		cbSpeech = new JCheckBox();
		cbSpeech.setSelected(EdnaMain.appPrefs.getBoolean("sound", false));
		cbSpeech.setLocation(x, 215);
		cbSpeech.setSize(large);

		cbSub = new JCheckBox();
		cbSub.setSelected(EdnaMain.appPrefs.getBoolean("text", false));
		cbSub.setLocation(x, 250);
		cbSub.setSize(large);

		cbScreen = new JCheckBox();
		cbScreen.setSelected(EdnaMain.appPrefs.getBoolean("fullscreen", fullScreenChosen));
		// The constructor argument is only a fallback; a stored "fullscreen" preference takes
		// precedence, and this keeps the field equal to what the box shows.
		fullScreenChosen = cbScreen.isSelected();
		cbScreen.setLocation(x, 285);
		cbScreen.setSize(large);

		cbComm = new JCheckBox();
		cbComm.setSelected(EdnaMain.appPrefs.getBoolean("comment", false));
		cbComm.setSize(large);
		cbComm.setLocation(x, 320);

		cbMusic.setContentAreaFilled(false);
		cbSpeech.setContentAreaFilled(false);
		cbSub.setContentAreaFilled(false);
		cbScreen.setContentAreaFilled(false);
		cbComm.setContentAreaFilled(false);

		cbMusic.addActionListener(this);
		cbSpeech.addActionListener(this);
		cbSub.addActionListener(this);
		cbScreen.addActionListener(this);
		cbComm.addActionListener(this);
	}

	/**
	 * Language options for user
	 */
	private void setLanguageOptions() {

		// Returns true when no language preference exists or it equals "de"; any other stored
		// value selects English.
		boolean isGerman = EdnaMain.appPrefs.get("language", "de").equals("de");
		int x = 400;

		int y = 50;
		bgLang = new ButtonGroup();
		title = BorderFactory.createTitledBorder(EdnaMain.m
				.getString("LANGUAGE"));
		plang = new JPanel();
		plang.setLocation(350, y);
		plang.setSize(200, 100);
		plang.setOpaque(false);
		plang.setBorder(title);
		this.getContentPane().add(plang);
		rbEn = new JRadioButton();
		rbEn.setLocation(x, y + 25);
		rbDe = new JRadioButton();
		rbDe.setLocation(x, y + 50);
		rbEn.setSize(small);
		rbDe.setSize(small);
		// if de, choose de, if en choose en
		rbDe.setSelected(isGerman);
		// The two buttons are set to opposite values, so exactly one starts selected.
		rbEn.setSelected(!isGerman); // so one is true.
		rbDe.addActionListener(this);
		rbEn.addActionListener(this);
		// Fixed commands keep language detection independent of the localized button labels,
		// unlike the check boxes and buttons.
		rbDe.setActionCommand("de");
		rbEn.setActionCommand("en");
		rbEn.setContentAreaFilled(false);
		rbDe.setContentAreaFilled(false);
		bgLang.add(rbEn);
		bgLang.add(rbDe);
	}

	/**
	 * Buttons for start and quit
	 */
	private void setButtons() {

		bStart = new JButton();
		bStart.setSize(medium);
		bStart.setSelected(true);
		bStart.setLocation(335, 380);
		bStart.addActionListener(this);

		bQuit = new JButton();
		bQuit.setSize(medium);
		bQuit.setLocation(475, 380);
		bQuit.addActionListener(this);
	}

	/**
	 * Set the Strings of the components in currently selected language (m).
	 */
	private void setTextContent() {
		// Creates a new border because a titled border's text is fixed at creation; the border
		// made in setLanguageOptions is replaced here.
		title = BorderFactory.createTitledBorder(m.getString("LANGUAGE"));
		plang.setBorder(title);
		rbEn.setText(m.getString("ENGLISH"));
		rbDe.setText(m.getString("GERMAN"));

		cbMusic.setText(m.getString("CHECK_MUSIC"));
		cbSpeech.setText(m.getString("CHECK_SPEECH"));
		cbSub.setText(m.getString("CHECK_SUB"));
		cbScreen.setText(m.getString("CHECK_FULLSCREEN"));
		cbComm.setText(m.getString("CHECK_COMMENT"));

		bStart.setText(m.getString("START"));
		bQuit.setText(m.getString("QUIT"));
	}

	/**
	 * Add Components to JDialog
	 */
	private void setStartFrame() {
		getContentPane().add(bQuit);
		getContentPane().add(bStart);
		getContentPane().add(rbDe);
		getContentPane().add(rbEn);
		getContentPane().add(cbMusic);
		getContentPane().add(cbSpeech);
		getContentPane().add(cbSub);
		getContentPane().add(cbScreen);
		getContentPane().add(cbComm);
	}

	/**
	 * Do action depending on component.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Buttons and check boxes have no explicit action command, so Swing uses their current
		// text as the command. Comparing it against m therefore works only while m matches the
		// texts last set by setTextContent.
		if (e.getSource() instanceof JButton) {
			if (cmd.equals(m.getString("QUIT"))) {
				// exit game performed
				EdnaMain.flushPrefs();
				try {
					// Export errors are only printed; the program still exits.
					EdnaMain.exportPrefs();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (BackingStoreException e1) {
					e1.printStackTrace();
				}
				System.exit(0);
			} else if (cmd.equals(m.getString("START"))) {
				// Hiding ends the modal wait in the constructor without closing the window.
				setVisible(false);
			}
		} else if (e.getSource() instanceof JRadioButton) {
			// If LANGUAGE is neither "de" nor "en", neither condition matches and a radio button
			// click changes nothing.
			String lang = EdnaMain.LANGUAGE;
			// if language was changed, set language in StringMessage
			// and repaint
			if ((cmd.equals("en") && lang.equals("de"))
					|| (cmd.equals("de") && lang.equals("en"))) {
				EdnaMain.appPrefs.put("language", cmd);
				// The preference must be stored before repaint, because repaint reads the language
				// back from appPrefs.
				EdnaMain.flushPrefs();
				this.repaint();
			}
		} else if (e.getSource() instanceof JCheckBox) {
			JCheckBox box = (JCheckBox) e.getSource();
			// music
			if (cmd.equals(m.getString("CHECK_MUSIC"))) {
				EdnaMain.appPrefs.putBoolean("music", box.isSelected());
			}
			// speech
			if (cmd.equals(m.getString("CHECK_SPEECH"))) {
				EdnaMain.appPrefs.putBoolean("sound", box.isSelected());
			}
			// subtitles
			if (cmd.equals(m.getString("CHECK_SUB"))) {
				EdnaMain.appPrefs.putBoolean("text", box.isSelected());
			}
			// fullscreen
			if (cmd.equals(m.getString("CHECK_FULLSCREEN"))) {
				EdnaMain.appPrefs.putBoolean("fullscreen", box.isSelected());
				fullScreenChosen = box.isSelected();
			}
			// comment
			if (cmd.equals(m.getString("CHECK_COMMENT"))) {
				EdnaMain.appPrefs.putBoolean("comment", box.isSelected());
			}
			// store boolean, flush
			EdnaMain.flushPrefs();
		} else {
			// Reached by ESC, because the key action's source is the root pane and not one of the
			// three control types.
			System.exit(0);
		}
	}

	/**
	 * returns whether the checkBox to choose fullscreen mode was selected
	 * 
	 * @return boolean
	 */
	public boolean isFullscreenChosen() {
		return fullScreenChosen;
	}

	/**
	 * repaint window. used to update language. invoked from actionPerformed if
	 * language is selected.
	 */
	public void repaint() {
		// Overrides Component.repaint, so any repaint call on this dialog reloads the language and
		// resets all texts.
		String newL = Languages.getResPath();
		try {
			m = Languages.getCurrentLanguageAsPref(Languages.getResPath());
			// LANGUAGE changes only when loading succeeds; on failure it keeps its old value while
			// the display falls back to English.
			EdnaMain.LANGUAGE = newL;
		} catch (StringMessageGetException e) {
			e.getMessage();
			m = new StringMessageEN();
		}
		setTextContent();
	}

}
