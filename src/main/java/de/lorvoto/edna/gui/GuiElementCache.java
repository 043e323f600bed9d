/*
 * Builds, positions and caches the sprites and CommandPrompt objects of the game's interface
 * screens. Each getter checks its static field and, on the first call only, runs a private
 * builder. The builder loads images through ImageCache or VisualLoader, sets fixed coordinates,
 * active and immutable flags and data ids, and stores the results under string or AchievementType
 * keys. Later calls return the same map and sprite objects. The shared builders createGuiButtons,
 * createAchievementsButtons and createTextElements return new objects on every call, so the
 * start-screen and main-menu sets are separate instances that the layout methods then move apart.
 */
package de.lorvoto.edna.gui;

import com.golden.gamedev.object.AnimatedSprite;
import com.golden.gamedev.object.GameFontManager;
import com.golden.gamedev.object.Sprite;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.data.AchievementType;
import de.lorvoto.edna.data.EdnaImageLoadException;
import de.lorvoto.edna.data.ImageCache;
import de.lorvoto.edna.data.VisualLoader;
import de.lorvoto.edna.sprite.CommandPrompt;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Set;

/**
 * Package-private holder whose caches all live in static fields, so every caller in the package
 * shares one instance of each map for as long as the class stays loaded.
 */
class GuiElementCache {
	
	/**
	 * The constructor is private, so nothing creates an instance and all access goes through the
	 * static getters.
	 */
	private GuiElementCache() {}
	
	/**
	 * Edna's play-screen controls (inventory, verb buttons, lock, arrows, comment button, ok
	 * button), filled by createEdnaGui under keys such as mySpriteAnsehen.
	 */
	private static HashMap<String, AnimatedSprite> ednaGui;
	/**
	 * Main-menu copy of the shared button set from createGuiButtons, moved to the main-menu
	 * layout; the start screen keeps its own copy in startGuiButtons.
	 */
	private static HashMap<String, AnimatedSprite> mainGuiButtons;
	/**
	 * Static main-menu sprites (backgrounds, inactive label images, info bar, overlays) from
	 * createMainGuiElements, kept apart from the button map.
	 */
	private static HashMap<String, Sprite> mainGuiElements;
	private static HashMap<String, AnimatedSprite> startGuiButtons;
	
	/**
	 * Start-screen achievement sprites: the box set stacks all of them on one point, and the areal
	 * set lays them out as a grid. Both come from their own call to createAchievementsButtons, so
	 * they share no sprite with each other or with the main-menu sets.
	 */
	private static HashMap<String, AnimatedSprite> achievementsBoxStart;
	private static HashMap<String, AnimatedSprite> achievementsArealStart;
	
	/**
	 * Main-menu counterparts of the two start-screen achievement sets, with their own positions.
	 */
	private static HashMap<String, AnimatedSprite> achievementsBoxMain;
	private static HashMap<String, AnimatedSprite> achievementsArealMain;
	
	
	/**
	 * Three prompt rows and a box sprite, keyed rowA to rowC and boxAchievement.
	 */
	private static HashMap<String, Sprite> ednaGuiAchievements;
	/**
	 * One picture sprite per AchievementType, keyed by the enum itself rather than by a file-name
	 * string.
	 */
	private static HashMap<AchievementType, Sprite> ednaGuiAchievementsPics;
	
	
	/**
	 * Comment box, stop button, commentator animation and two text prompts, built by
	 * createCommentStuff.
	 */
	private static HashMap<String, Sprite> commentStuff;
	/**
	 * Start-screen static sprites from createStartElements.
	 */
	private static HashMap<String, Sprite> startElements;
	
	/**
	 * Control sets for the HARVEY and EDNAGIRL cases of getVisual, built on first request.
	 */
	private static HashMap<String, AnimatedSprite> harveyGui;
	private static HashMap<String, AnimatedSprite> ednaGirlGui;

	/**
	 * Prompts built by createTextElements. The main and start screens each get their own set, and
	 * only the start set is moved after creation.
	 */
	private static HashMap<String, CommandPrompt> textElementsMain;

	private static HashMap<String, CommandPrompt> textElementsStart;

	/**
	 * Maps a GuiElementType to its cached sprite map, building the map on first request. The
	 * language folder is read from EdnaMain.LANGUAGE at build time only, so a later language
	 * change leaves an already built map with the old images. Any type not listed in the switch
	 * returns null, so callers have to handle a null result.
	 */
	static HashMap<String, AnimatedSprite> getVisual(GuiElementType type) {
			
		switch (type) {
		
		// PUPSACK-GUI
		case HARVEY:	
			// Null means not yet built. Each builder assigns its field to a new map before it
			// loads any image, so the field is non-null as soon as the builder has started.
			if (harveyGui == null) {
				createHarveyGui(EdnaMain.LANGUAGE);
			}
			return harveyGui;
		case EDNAGIRL:	
			if (ednaGirlGui == null) {
				createEdnaGirlGui(EdnaMain.LANGUAGE);
			}
			return ednaGirlGui;
		
		case EDNA:		
			if (ednaGui == null) {
				createEdnaGui(EdnaMain.LANGUAGE);
			}
			return ednaGui;
					
		// HAUPTMENU-GUI
		case MAIN_BUTTONS:
			if (mainGuiButtons == null) {
				createMainGuiButtons(EdnaMain.LANGUAGE);
			}
			return mainGuiButtons;
		// The main and start achievement sets are separate caches, each filled by its own call to
		// createAchievementsButtons.
		case MAIN_ACHIEVEMENT_BOX:
			if (achievementsBoxMain == null) {
				createAchievementsBoxMain();
			}
			return achievementsBoxMain;
		case MAIN_ACHIEVEMENT_AREAL:
			if (achievementsArealMain == null) {
				createAchievementsArealMain();
			}
			return achievementsArealMain;
			
		// STARTSCREEN-GUI
		case START_BUTTONS:
		// SHARED_ELEMENTS falls through to START_BUTTONS and receives the very same map object, so
		// a change made through one is seen through the other.
		case SHARED_ELEMENTS:
			if (startGuiButtons == null) {
				createStartGuiButtons(EdnaMain.LANGUAGE);
			}
			return startGuiButtons;
		case START_ACHIEVEMENT_BOX:
			if (achievementsBoxStart == null) {
				createAchievementsBoxStart();
			}
			return achievementsBoxStart;
		case START_ACHIEVEMENT_AREAL:
			if (achievementsArealStart == null) {
				createAchievementsArealStart();
			}
			return achievementsArealStart;
			
		default:
			return null;
		}
	}

	/**
	 * Builds on the first call only. The resPath and gfm of any later call have no effect, so the
	 * first caller's font manager stays bound to these prompts.
	 */
	static HashMap<String, Sprite> getEdnaGuiAchievements(String resPath, GameFontManager gfm) {
		if (ednaGuiAchievements==null)
			createEdnaGuiAchievements(resPath, gfm);
		return ednaGuiAchievements;
	}
	
	/**
	 * Returns the cached enum-keyed picture map, building it on the first call; the arguments of
	 * later calls have no effect.
	 */
	static HashMap<AchievementType, Sprite> getEdnaGuiAchievementPics(String resPath) {
		if (ednaGuiAchievementsPics==null)
			createEdnaGuiAchievementPics(resPath);
		return ednaGuiAchievementsPics;
	}
	
	
	/**
	 * Creates one hidden, immutable picture per AchievementType, 19 in all, each from an ...On
	 * image. Nothing here activates them, so each stays hidden until other code sets it active.
	 */
	private static void createEdnaGuiAchievementPics(String resPath) {
		ednaGuiAchievementsPics = new HashMap<AchievementType, Sprite>();
		
		// setActive(false) hides the sprite. setImmutable(true) keeps it in its sprite group even
		// while inactive, so the same instance can be shown and hidden again and again.
		Sprite sprite = new Sprite(ImageCache.getImage("/gui/aAusbrecherinOn.png"), 220, 40);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.GUCKER, sprite);

		// Every picture from here on shares 225,50, a spot 5 pixels right of and 10 below GUCKER's
		// 220,40.
		sprite = new Sprite(ImageCache.getImage("/gui/aZellfreiOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.ZELLFREI, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aCopyrightOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.COPYRIGHT, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aFaelscherinOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.FAELSCHERIN, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aTauscherinOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.TAUSCHERIN, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aKoeniginOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.KOENIGIN, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aAusbrecherinOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.AUSBRECHERIN, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aPoliererinOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.POLIERERIN, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aBecherplatzerOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.BECHERPLATZER, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aKlapperinOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.KLAPPERIN, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aLiftgirlOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.LIFTGIRL, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aSchlauchsteherOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.SCHLAUCHSTEHER, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aVerhinderteOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.VERHINDERTE, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aComicnerdOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.COMICNERD, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aDreckspatzOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.DRECKSPATZ, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aSchmierfinkOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.SCHMIERFINK, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aMondleuchterOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.MONDLEUCHTER, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aMeisterinOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.MEISTERIN, sprite);

		sprite = new Sprite(ImageCache.getImage("/gui/aDejavuOn.png"), 225, 50);
		sprite.setActive(false);
		sprite.setImmutable(true);
		ednaGuiAchievementsPics.put(AchievementType.DEJAVU, sprite);
		
	}

	/**
	 * Capacity 8 for four entries. The three MenueFont prompts sit at x 300 and step 20 pixels
	 * down from y 40 (40, 60, 80), and a hidden box sprite sits at 200,20, above and left of the
	 * rows.
	 */
	private static void createEdnaGuiAchievements(String resPath, GameFontManager gfm) {
		ednaGuiAchievements = new HashMap<String, Sprite>(8);
		
		// The prompts are immutable but left active, unlike the box sprite, which starts hidden.
		CommandPrompt cp = new CommandPrompt("MenueFont", "MenueFont", gfm, 300, 40);
		cp.setImmutable(true);
		ednaGuiAchievements.put("rowA", cp);		
		cp = new CommandPrompt("MenueFont", "MenueFont", gfm, 300, 60);
		cp.setImmutable(true);
		ednaGuiAchievements.put("rowB", cp);
		cp = new CommandPrompt("MenueFont", "MenueFont", gfm, 300, 80);
		cp.setImmutable(true);
		ednaGuiAchievements.put("rowC", cp);
		// This box image is the same one createCommentStuff uses for its comment box, which it
		// places at 150,20 instead.
		Sprite sp = new Sprite(ImageCache.getImage("/gui/edna/boxAchievementReached.png"), 200, 20);
		sp.setActive(false);
		sp.setImmutable(true);
		ednaGuiAchievements.put("boxAchievement", sp);
	}
	
	/**
	 * Puts all 18 achievement sprites on the same point, 245,55. The loop ignores the keys, and
	 * unlike the areal sets this set gets no data ids from markWithId.
	 */
	private static void createAchievementsBoxMain() {
		achievementsBoxMain = createAchievementsButtons();
		
		int x = 245;
		int y = 55;
		
		for (AnimatedSprite as : achievementsBoxMain.values()) {
			as.setLocation(x, y);
		}
	}
	
	/**
	 * Same as the main box set but at 145,155, which is 100 pixels left of and 100 below the main
	 * position.
	 */
	private static void createAchievementsBoxStart() {
		achievementsBoxStart = createAchievementsButtons();
		
		int x = 145;
		int y = 155;
		
		for (AnimatedSprite as : achievementsBoxStart.values()) {
			as.setLocation(x, y);
		}
	}

	
	/**
	 * Lays the 18 sprites out on a three-row grid: columns 75 pixels apart from x 225 to 600, rows
	 * 78 pixels apart at y 150, 228 and 306. For example, aTauscherin is fourth in row one, so x =
	 * 225 + 3 * 75 = 450. get() returns null for a key not put by createAchievementsButtons, and
	 * the call would then throw NullPointerException, so the two key lists must stay in step.
	 */
	private static void createAchievementsArealMain() {
		achievementsArealMain = createAchievementsButtons();
		
		achievementsArealMain.get("aZellfrei").setLocation(225, 150);
		achievementsArealMain.get("aCopyright").setLocation(300, 150);
		achievementsArealMain.get("aFaelscherin").setLocation(375, 150);
		achievementsArealMain.get("aTauscherin").setLocation(450, 150);
		achievementsArealMain.get("aKoenigin").setLocation(525, 150);
		achievementsArealMain.get("aAusbrecherin").setLocation(600, 150);
		
		achievementsArealMain.get("aPoliererin").setLocation(225, 228);
		achievementsArealMain.get("aBecherplatzer").setLocation(300, 228);
		achievementsArealMain.get("aKlapperin").setLocation(375, 228);
		achievementsArealMain.get("aLiftgirl").setLocation(450, 228);
		achievementsArealMain.get("aSchlauchsteher").setLocation(525, 228);
		achievementsArealMain.get("aVerhinderte").setLocation(600, 228);
		
		// In the third row the first three run right to left in this listing: Schmierfink at 225,
		// Dreckspatz at 300, Comicnerd at 375.
		achievementsArealMain.get("aComicnerd").setLocation(375, 306);
		achievementsArealMain.get("aDreckspatz").setLocation(300, 306);
		achievementsArealMain.get("aSchmierfink").setLocation(225, 306);
		
		achievementsArealMain.get("aMondleuchter").setLocation(450, 306);
		achievementsArealMain.get("aMeisterin").setLocation(525, 306);
		achievementsArealMain.get("aDejavu").setLocation(600, 306);
		
		// Stamps each sprite with its own key as its data id, so code that reads a sprite's data
		// id can tell which achievement it is.
		markWithId(achievementsArealMain);
	}
	
	/**
	 * Same grid as the main areal set, shifted 100 pixels left and 100 down: x runs from 125 to
	 * 500 and rows sit at y 250, 328 and 406. For example, aZellfrei moves from 225,150 to
	 * 125,250.
	 */
	private static void createAchievementsArealStart() {
		achievementsArealStart = createAchievementsButtons();
		
		achievementsArealStart.get("aZellfrei").setLocation(125, 250);
		achievementsArealStart.get("aCopyright").setLocation(200, 250);
		achievementsArealStart.get("aFaelscherin").setLocation(275, 250);
		achievementsArealStart.get("aTauscherin").setLocation(350, 250);
		achievementsArealStart.get("aKoenigin").setLocation(425, 250);
		achievementsArealStart.get("aAusbrecherin").setLocation(500, 250);
		
		achievementsArealStart.get("aPoliererin").setLocation(125, 328);
		achievementsArealStart.get("aBecherplatzer").setLocation(200, 328);
		achievementsArealStart.get("aKlapperin").setLocation(275, 328);
		achievementsArealStart.get("aLiftgirl").setLocation(350, 328);
		achievementsArealStart.get("aSchlauchsteher").setLocation(425, 328);
		achievementsArealStart.get("aVerhinderte").setLocation(500, 328);
		
		achievementsArealStart.get("aComicnerd").setLocation(275, 406);
		achievementsArealStart.get("aDreckspatz").setLocation(200, 406);
		achievementsArealStart.get("aSchmierfink").setLocation(125, 406);
		
		achievementsArealStart.get("aMondleuchter").setLocation(350, 406);
		achievementsArealStart.get("aMeisterin").setLocation(425, 406);
		achievementsArealStart.get("aDejavu").setLocation(500, 406);
		
		markWithId(achievementsArealStart);
	}
	
	
	/**
	 * Sets each sprite's data id to the key it is stored under. Because the keys come from the
	 * map's own key set, each lookup finds its sprite. setDataID changes only the sprite, not the
	 * map's structure, so iterating the key set while calling it raises no
	 * ConcurrentModificationException.
	 */
	private static void markWithId(HashMap<String, AnimatedSprite> mapToMark) {
		Set<String> keys = mapToMark.keySet();
		for (String key : keys) {
			if (!mapToMark.containsKey(key)) {
				continue;
			}
			mapToMark.get(key).setDataID(key);
		}
	}
	
	/**
	 * Cached like the others, so only the first call's gfm is used for the two text prompts.
	 */
	static HashMap<String, Sprite> getCommentStuff(
			String resPath,
			GameFontManager gfm) {
		
		if (commentStuff == null) {
			createCommentStuff(resPath, gfm);
		}
		
		return commentStuff;
	}
	
	/**
	 * Builds five entries: a hidden comment box at 150,20, a hidden two-frame stop button at
	 * 560,90, a hidden four-frame commentator animation at 0,0, and two active prompts at x 170.
	 * The prompts use MenueFont2 at y 40 and MenueFont at y 70. The map is typed to Sprite, so the
	 * AnimatedSprite and CommandPrompt entries need a cast before their own methods can be used.
	 */
	private static void createCommentStuff(String resPath, GameFontManager gfm) {
		
		commentStuff = new HashMap<String, Sprite>(8);
		
		Sprite commentBox = new Sprite(
				ImageCache.getImage("/gui/edna/boxAchievementReached.png"), 150, 20);
		// The data id holds the string returned for COMMENT when the map is first built; later
		// changes to what that lookup returns do not reach this sprite.
		commentBox.setDataID(EdnaMain.m.getString("COMMENT"));
		commentBox.setImmutable(true);
		commentBox.setActive(false);
		commentStuff.put("commentBox", commentBox);
		
		// The stop button reuses the chancel images from the hauptmenue folder, with the plain
		// image as frame 0 and the _a image as frame 1.
		BufferedImage[] frames = new BufferedImage[2];
		frames[0] = ImageCache.getImage("/gui/hauptmenue/b_chancel.png");
		frames[1] = ImageCache.getImage("/gui/hauptmenue/b_chancel_a.png");
		AnimatedSprite ani = new AnimatedSprite(frames, 560, 90);
		ani.setDataID(EdnaMain.m.getString("COMMENT_STOP"));
		ani.setImmutable(true);
		ani.setActive(false);
		commentStuff.put("commentStop", ani);


		// The variable is pointed at a new four-element array, so the two-element array already
		// handed to the stop button is left as it is.
		frames = new BufferedImage[4];
		frames[0] = ImageCache.getImage("/gui/kommentar_000.png");
		frames[1] = ImageCache.getImage("/gui/kommentar_001.png");
		frames[2] = ImageCache.getImage("/gui/kommentar_002.png");
		frames[3] = ImageCache.getImage("/gui/kommentar_003.png");
		ani = new AnimatedSprite(frames, 0, 0);
		ani.setImmutable(true);
		ani.setActive(false);
		commentStuff.put("commentator", ani);
		
		CommandPrompt prompt = new CommandPrompt("MenueFont2", "MenueFont2", gfm, 170, 40);
		prompt.setImmutable(true);
		commentStuff.put("commentText", prompt);
		prompt = new CommandPrompt("MenueFont", "MenueFont", gfm, 170, 70);
		prompt.setImmutable(true);
		commentStuff.put("commentText2", prompt);
	}
	
	/**
	 * Main-screen prompts keep the positions that createTextElements gives them.
	 */
	static HashMap<String, CommandPrompt> getTextElementsMain(
			String resPath, GameFontManager gfm) {

		if (textElementsMain == null) {
			textElementsMain = createTextElements(resPath, gfm);
		}

		return textElementsMain;
	}
	
	static HashMap<String, CommandPrompt> getTextElementsStart(
			String resPath, GameFontManager gfm) {

		// Moves the three box rows on the first build only, to x 220 and y = startY + n * stepY.
		// So rowA, rowB and rowC land at y 154, 178 and 202 (130 + 24, 130 + 48, 130 + 72), and
		// the version label keeps its place at 610,575.
		if (textElementsStart == null) {
			textElementsStart = createTextElements(resPath, gfm);
			
			int startY = 130;
			int stepY = 24;
			
			textElementsStart.get("boxRowA").setLocation(220, startY + stepY);
			textElementsStart.get("boxRowB").setLocation(220, startY + (2 * stepY));
			textElementsStart.get("boxRowC").setLocation(220, startY + (3 * stepY));
		}

		return textElementsStart;
	}

	/**
	 * Takes a new shared button set and rearranges it for the main menu. mySpriteNeu is hidden
	 * instead of moved, Spielen and Beenden sit low at y 390 and 420, and Erfolge, Optionen, Laden
	 * and Speichern step down 30 pixels from y 150 at x 120. A key not put by createGuiButtons
	 * makes get() return null and the call throw NullPointerException.
	 */
	private static void createMainGuiButtons(String resPath) {
		
		mainGuiButtons = createGuiButtons(resPath);
		
		mainGuiButtons.get("mySpriteSpielen").setLocation(120, 390);
        mainGuiButtons.get("mySpriteNeu").setActive(false);
        mainGuiButtons.get("buttonErfolge").setLocation(120, 150);
        mainGuiButtons.get("mySpriteOptionen").setLocation(120, 180);
        mainGuiButtons.get("mySpriteLaden").setLocation(120, 210);
        mainGuiButtons.get("mySpriteSpeichern").setLocation(120, 240);
        mainGuiButtons.get("mySpriteBeenden").setLocation(120, 420);
        // The two pairs are mirrored: Okay is at 552 and Cancel at 580, while CancelOpt is at 552
        // and OkayOpt at 580.
        mainGuiButtons.get("mySpriteOkay").setLocation(552, 450);
        mainGuiButtons.get("mySpriteCancel").setLocation(580, 450);
        // The slider knob sits 2 pixels left of and 10 above the bar (238,390 against 240,400).
        // The start screen uses the same offset (148,440 against 150,450).
        mainGuiButtons.get("mySpriteReglerleiste").setLocation(240, 400);
        mainGuiButtons.get("mySpriteRegler").setLocation(238, 390);
        mainGuiButtons.get("mySpriteCancelOpt").setLocation(552, 450);
        mainGuiButtons.get("mySpriteOkayOpt").setLocation(580, 450);
        mainGuiButtons.get("okayErfolge").setLocation(645, 380);
        // The checkbox rows sit at x 238, the same x as the knob, 40 pixels apart: music at 210,
        // text at 250, sound at 290.
        mainGuiButtons.get("mySpriteTextOpt").setLocation(238, 250);
        mainGuiButtons.get("mySpriteSoundOpt").setLocation(238, 290);
        mainGuiButtons.get("mySpriteMusicOpt").setLocation(238, 210);

	    
    }

	
	/**
	 * Builds once, so the first call's resPath decides which language folder the label images come
	 * from.
	 */
	static HashMap<String, Sprite> getMainGuiElements(String resPath) {
		
		if (mainGuiElements == null) {
			createMainGuiElements(resPath);
		}
		
		return mainGuiElements;
	}
	

	/**
	 * Start-screen layout: the six menu buttons step down 30 pixels from 20,240 in the order
	 * Spielen, Erfolge, Neu, Optionen, Laden, Beenden, and Speichern is hidden instead. Most of
	 * these values repeat the positions createGuiButtons already sets; Beenden gets its first
	 * position here because it was created without one.
	 */
	private static void createStartGuiButtons(String resPath) {
		startGuiButtons = createGuiButtons(resPath);
		
		
		startGuiButtons.get("mySpriteSpielen").setLocation(20, 240);
        startGuiButtons.get("buttonErfolge").setLocation(20, 270);
        startGuiButtons.get("mySpriteNeu").setLocation(20, 300);
        startGuiButtons.get("mySpriteOptionen").setLocation(20, 330);
        startGuiButtons.get("mySpriteLaden").setLocation(20, 360);
        startGuiButtons.get("mySpriteSpeichern").setActive(false);
        startGuiButtons.get("mySpriteBeenden").setLocation(20, 390);
        startGuiButtons.get("mySpriteOkay").setLocation(510, 260);
        startGuiButtons.get("mySpriteCancel").setLocation(510, 230);
        startGuiButtons.get("mySpriteReglerleiste").setLocation(150, 450);
        startGuiButtons.get("mySpriteRegler").setLocation(148, 440);
        startGuiButtons.get("mySpriteCancelOpt").setLocation(470, 490);
        startGuiButtons.get("mySpriteOkayOpt").setLocation(440, 490);
        startGuiButtons.get("okayErfolge").setLocation(540, 490);
        startGuiButtons.get("mySpriteTextOpt").setLocation(148, 300);
        startGuiButtons.get("mySpriteSoundOpt").setLocation(148, 340);
        startGuiButtons.get("mySpriteMusicOpt").setLocation(148, 260);
        
    }


	/**
	 * Same once-only build as the main elements, using createStartElements.
	 */
	static HashMap<String, Sprite> getStartGuiElements(String resPath) {
		
		if (startElements == null) {
			createStartElements(resPath);
		}
		
		return startElements;
	}

	
	/**
	 * Loads Edna's controls through VisualLoader, with one catch for EdnaImageLoadException around
	 * the whole block. The verb buttons share y 565 at x 0 (Ansehen), 100 (Nehmen), 200 (Reden)
	 * and 300 (Benutzen), each with the plain, _a and _p frames in that order. resPath picks the
	 * language folder for the inventory and verb images; the lock, arrows and ok button come from
	 * fixed folders.
	 */
	private static void createEdnaGui(String resPath) {
		ednaGui = new HashMap<String, AnimatedSprite>(16);
		
		try {
		
			// Ten frames in one sprite at 400,0: indexes 0 to 2 are the plain, _a and _p button
			// images, 3 to 8 the six gui_inventarani images, and 9 the inventar_offen image.
			AnimatedSprite ani = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/b_inventar.png", false),
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/b_inventar_a.png", false),
							
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/b_inventar_p.png", false),
	
					// ANIMATION =>
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/gui_inventarani_1.png", false),
	
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/gui_inventarani_2.png", false),
	
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/gui_inventarani_3.png", false),
	
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/gui_inventarani_4.png", false),
	
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/gui_inventarani_5.png", false),
	
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/gui_inventarani_6.png", false),
	
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/inventar_offen.png", false) }, 400, 0);
		
		
			// The data id here is a fixed string, while the verb buttons below use strings looked
			// up from EdnaMain.m.
			ani.setDataID("Inventar");
			ednaGui.put("myInventory", ani);
			
			ani = new AnimatedSprite(new BufferedImage[]{
					VisualLoader.getImage("/gui/edna/" + resPath + "/b_ansehen.png", false),
					VisualLoader.getImage("/gui/edna/" + resPath + "/b_ansehen_a.png", false),
					VisualLoader.getImage("/gui/edna/" + resPath + "/b_ansehen_p.png", false)}, 0, 565);
			ani.setDataID(EdnaMain.m.getString("LOOK_AT"));
			ednaGui.put("mySpriteAnsehen", ani);
			
			ani = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/b_benutzen.png", false),
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/b_benutzen_a.png", false),
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/b_benutzen_p.png", false) }, 300, 565);
			ani.setDataID(EdnaMain.m.getString("USE"));
			ednaGui.put("mySpriteBenutzen", ani);
			
			ani = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/b_nehmen.png", false),
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/b_nehmen_a.png", false),
					VisualLoader.getImage("/gui/edna/" + resPath
							+ "/b_nehmen_p.png", false) }, 100, 565);
			ani.setDataID(EdnaMain.m.getString("PICK_UP"));
			ednaGui.put("mySpriteNehmen", ani);
			
			ani = new AnimatedSprite(new BufferedImage[]{
					VisualLoader.getImage("/gui/edna/" + resPath + "/b_reden.png", false),
					VisualLoader.getImage("/gui/edna/" + resPath + "/b_reden_a.png", false),
					VisualLoader.getImage("/gui/edna/" + resPath + "/b_reden_p.png", false)}, 200, 565);
			ani.setDataID(EdnaMain.m.getString("TALK_TO"));
			ednaGui.put("mySpriteReden", ani);
			
			// Six frames: indexes 0 to 2 are the keinschloss images and 3 to 5 the schloss images,
			// each group in plain, _a, _p order.
			ani = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/edna/b_keinschloss.png", false),
					VisualLoader.getImage("/gui/edna/b_keinschloss_a.png", false),
					VisualLoader.getImage("/gui/edna/b_keinschloss_p.png", false),
					
					VisualLoader.getImage("/gui/edna/b_schloss.png", false),
					VisualLoader.getImage("/gui/edna/b_schloss_a.png", false),
					VisualLoader.getImage("/gui/edna/b_schloss_p.png", false)}, 755, 568);
			ani.setDataID("Schloss");
			ednaGui.put("mySpriteSchloss", ani);
			
			// The up and down arrows start hidden at x 774 and carry the plain strings up and down
			// as data ids.
			ani = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/edna/b_up.png",
							false),
					VisualLoader.getImage("/gui/edna/b_up_a.png",
							false),
							
					VisualLoader.getImage("/gui/edna/b_up_p.png",
							false) }, 774, 53);

			ani.setDataID("up");
			ani.setActive(false);
			ednaGui.put("mySpriteUp", ani);
			
			ani = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/edna/b_down.png",
							false),
					VisualLoader.getImage("/gui/edna/b_down_a.png",
							false),
							
					VisualLoader.getImage("/gui/edna/b_down_p.png",
							false) }, 774, 56);
			
			ani.setDataID("down");
			ani.setActive(false);
			ednaGui.put("mySpriteDown", ani);
			
			// deliverCommentButton builds a new sprite on every call, so this map gets its own
			// comment button instance.
			ednaGui.put("buttonComment", deliverCommentButton());
			
			BufferedImage[] frames = new BufferedImage[2];
			frames[0] = ImageCache.getImage("/gui/hauptmenue/b_okay.png");
			frames[1] = ImageCache.getImage("/gui/hauptmenue/b_okay_a.png");
			// A hidden, immutable ok button at 605,90; the same string serves as both its map key
			// and its data id.
			ani = new AnimatedSprite(frames, 605, 90);
			ani.setActive(false);
			ani.setImmutable(true);
			ani.setDataID("okErfolg");
			ednaGui.put("okErfolg", ani);
			
		} catch (EdnaImageLoadException e) {
			// Printing the stack trace is the only reaction. ednaGui is already non-null and keeps
			// only the entries put before the failed load, so getVisual(EDNA) returns that partial
			// map from then on and never rebuilds it.
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Builds a new set on each call, so the main and start screens never share prompt objects.
	 * Rows A to C use MenueFont at x 320 and y 50, 75 and 100, 25 pixels apart, and a version
	 * label sits at 610,575.
	 */
	private static HashMap<String, CommandPrompt> createTextElements(
			String resPath, GameFontManager gfm) {
		
		HashMap<String, CommandPrompt> map = new HashMap<String, CommandPrompt>();
		
		CommandPrompt boxRowA = new CommandPrompt("MenueFont",
				"MenueFont", gfm, 320, 50);
		boxRowA.setImmutable(true);
		map.put("boxRowA", boxRowA);
		
		CommandPrompt boxRowB = new CommandPrompt("MenueFont",
				"MenueFont", gfm, 320, 75);
		boxRowB.setImmutable(true);
		map.put("boxRowB", boxRowB);
		
		CommandPrompt boxRowC = new CommandPrompt("MenueFont",
				"MenueFont", gfm, 320, 100);
		boxRowC.setImmutable(true);
		map.put("boxRowC", boxRowC);
		
		CommandPrompt labelGameVersion = new CommandPrompt("MenueFont",
				"MenueFont", gfm, 610, 575);
		// The version text is set once, at build time, from EdnaMain.VERSION; the row prompts get
		// no text here.
		labelGameVersion.change(EdnaMain.VERSION, true);
		labelGameVersion.setImmutable(true);
		map.put("labelGameVersion", labelGameVersion);
		
		return map;
		
	}
	

	/**
	 * Builds a new two-frame comment button at 20,20 on every call, with poki_i1 as frame 0 and
	 * poki_a1 as frame 1. It is set active and, unlike most sprites in this class, not made
	 * immutable. It has package access, unlike the private builders.
	 */
	static AnimatedSprite deliverCommentButton() {
		BufferedImage[] frames = new BufferedImage[2];
		frames[0] = ImageCache.getImage("/gui/poki_i1.png");
		frames[1] = ImageCache.getImage("/gui/poki_a1.png");
		AnimatedSprite s = new AnimatedSprite(frames, 20, 20);
		s.setDataID(EdnaMain.m.getString("COMMENT"));
		s.setActive(true);
		return s;
	}
	
	/**
	 * Creates the 18 achievement sprites, each hidden, immutable and without a position, with the
	 * ...Off image as frame 0 and the ...On image as frame 1. It runs once for each of the four
	 * achievement caches, which therefore hold four separate sprite sets. A capacity of 32 under
	 * HashMap's default 0.75 load factor allows 24 entries before a resize, more than the 18 put
	 * here.
	 */
	private static HashMap<String, AnimatedSprite> createAchievementsButtons() {
		
        HashMap<String, AnimatedSprite> buttons = new HashMap<String, AnimatedSprite>(32);
        
        AnimatedSprite achievementsSprite = null;
        BufferedImage[] frames = null;

        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aZellfreiOff.png");
        frames[1] = ImageCache.getImage("/gui/aZellfreiOn.png");
        // No position is passed here; the callers move the sprites afterwards, each to its own
        // layout.
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aZellfrei", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aCopyrightOff.png");
        frames[1] = ImageCache.getImage("/gui/aCopyrightOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aCopyright", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aFaelscherinOff.png");
        frames[1] = ImageCache.getImage("/gui/aFaelscherinOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aFaelscherin", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aTauscherinOff.png");
        frames[1] = ImageCache.getImage("/gui/aTauscherinOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aTauscherin", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aKoeniginOff.png");
        frames[1] = ImageCache.getImage("/gui/aKoeniginOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aKoenigin", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aAusbrecherinOff.png");
        frames[1] = ImageCache.getImage("/gui/aAusbrecherinOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aAusbrecherin", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aPoliererinOff.png");
        frames[1] = ImageCache.getImage("/gui/aPoliererinOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aPoliererin", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aBecherplatzerOff.png");
        frames[1] = ImageCache.getImage("/gui/aBecherplatzerOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aBecherplatzer", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aKlapperinOff.png");
        frames[1] = ImageCache.getImage("/gui/aKlapperinOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aKlapperin", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aLiftgirlOff.png");
        frames[1] = ImageCache.getImage("/gui/aLiftgirlOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aLiftgirl", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aSchlauchsteherOff.png");
        frames[1] = ImageCache.getImage("/gui/aSchlauchsteherOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aSchlauchsteher", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aVerhinderteOff.png");
        frames[1] = ImageCache.getImage("/gui/aVerhinderteOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aVerhinderte", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aComicnerdOff.png");
        frames[1] = ImageCache.getImage("/gui/aComicnerdOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aComicnerd", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aDreckspatzOff.png");
        frames[1] = ImageCache.getImage("/gui/aDreckspatzOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aDreckspatz", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aSchmierfinkOff.png");
        frames[1] = ImageCache.getImage("/gui/aSchmierfinkOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aSchmierfink", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aMondleuchterOff.png");
        frames[1] = ImageCache.getImage("/gui/aMondleuchterOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aMondleuchter", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aMeisterinOff.png");
        frames[1] = ImageCache.getImage("/gui/aMeisterinOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aMeisterin", achievementsSprite);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/aDejavuOff.png");
        frames[1] = ImageCache.getImage("/gui/aDejavuOn.png");
        achievementsSprite = new AnimatedSprite(frames);
        achievementsSprite.setImmutable(true);
        achievementsSprite.setActive(false);
        buttons.put("aDejavu", achievementsSprite);
        
		return buttons;
	}
	

	/**
	 * Main-menu static sprites: the achievement and options backgrounds, the _i label images for
	 * options, load, save and achievements, the info bar and two full-screen overlays. Most start
	 * hidden, but the two overlays and the menu background stay active, and only some of the
	 * sprites are made immutable.
	 */
	private static void createMainGuiElements(String resPath) {
		mainGuiElements = new HashMap<String, Sprite>(32);
		
		Sprite sp = new Sprite(ImageCache.getImage("/gui/hauptmenue/bgErfolge.png"),
				225, 35);
		sp.setDataID("bgErfolge");
		sp.setImmutable(true);
		sp.setActive(false);
		mainGuiElements.put("bgErfolge", sp);
		
		// Both overlays load the same filterscreen image at 0,0 and differ only in key and data
		// id. Setting the data id after put still reaches the stored sprite, because the map holds
		// that same object.
		sp = new Sprite(ImageCache.getImage("/gui/hauptmenue/filterscreen.png"),
				0, 0);
		mainGuiElements.put("mySpriteScreenshotGray", sp);
		sp.setDataID("ScreenshotGray");
		
		sp = new Sprite(ImageCache.getImage("/gui/hauptmenue/filterscreen.png"),
				0, 0);
		mainGuiElements.put("mySpriteScreenshotFilter", sp);
        sp.setDataID("ScreenshotFilter");
        
        
        sp = new Sprite(ImageCache.getImage("/gui/hauptmenue/bg_menu.png"),
        		135, 150);
        mainGuiElements.put("mySpriteHauptmenueBackground", sp);
        sp.setDataID("HauptmenueBackground");
        
        
        sp = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/bg-optionsmenu.png"), 225, 150);
        sp.setDataID("bgOption");
        sp.setActive(false);
        mainGuiElements.put("bgOption", sp);
        
        
        // All four _i labels share 120,150, the spot where createMainGuiButtons places the
        // main-menu Erfolge button.
        sp = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_optionen_i.png"),
				120, 150);
        mainGuiElements.put("mySpriteOptionsLabel", sp);
        sp.setDataID("OptionLabel");
        sp.setImmutable(true);
        sp.setActive(false);


        sp = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_laden_i.png"),
				120, 150);
        mainGuiElements.put("mySpriteLoadLabel", sp);
        sp.setDataID("LoadLabel");
        sp.setImmutable(true);
        sp.setActive(false);
        

        sp = new Sprite(ImageCache.getImage(
				 "/gui/hauptmenue/" + resPath + "/b_speichern_i.png"),
				 120, 150);
        mainGuiElements.put("mySpriteSaveLabel", sp);
        sp.setDataID("SaveLabelInactive");
        sp.setImmutable(true);
        sp.setActive(false);
        

        sp = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_erfolge_i.png"),
				120, 150);
        sp.setImmutable(true);
        sp.setActive(false);
        mainGuiElements.put("labelErfolge", sp);
        
        
        sp = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/infoleiste.png"),
				225, 852);
        sp.setImmutable(true);
        sp.setDataID("Infoleiste");
        sp.setActive(false);

        mainGuiElements.put("mySpriteInfoleiste", sp);
    }
	
	/**
	 * Creates the 17 menu buttons that both screens share, each immutable, under the keys the
	 * layout methods look up by name. The menu entries load their images from
	 * /gui/hauptmenue/<resPath>, while the okay, cancel, slider and checkbox images come from
	 * /gui/hauptmenue itself. Each call returns new sprites, so moving one screen's buttons never
	 * moves the other's.
	 */
	private static HashMap<String, AnimatedSprite> createGuiButtons(String resPath) {
		
        HashMap<String, AnimatedSprite> buttons = new HashMap<String, AnimatedSprite>(32);
        
        // Each local starts null and is assigned once below; it only names its sprite while that
        // sprite is set up.
        AnimatedSprite mySpriteSpielen = null;
        AnimatedSprite buttonErfolge = null;
        AnimatedSprite mySpriteNeu = null;
        AnimatedSprite mySpriteOptionen = null;
        AnimatedSprite mySpriteLaden = null;
        AnimatedSprite mySpriteSpeichern = null;
        AnimatedSprite mySpriteBeenden = null;
        AnimatedSprite okay = null;
        AnimatedSprite chancel = null;
        AnimatedSprite reglerleiste = null;
        AnimatedSprite regler = null;
        AnimatedSprite okOpt = null;
        AnimatedSprite canOpt = null;
        AnimatedSprite aOkay = null;
        AnimatedSprite textOpt = null;
        AnimatedSprite soundOpt = null;
        AnimatedSprite musicOpt = null;
        
        
        
        
        // The seven menu entries are left active; every button from Okay onwards starts hidden.
        BufferedImage[] frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/hauptmenue/" + resPath + "/b_spielen.png");
        frames[1] = ImageCache.getImage("/gui/hauptmenue/" + resPath + "/b_spielen_a.png");
        mySpriteSpielen = new AnimatedSprite(frames, 20, 240);
        mySpriteSpielen.setImmutable(true);
        mySpriteSpielen.setDataID("Weiterspielen");
        buttons.put("mySpriteSpielen", mySpriteSpielen);

        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/hauptmenue/" + resPath + "/b_erfolge.png");
        frames[1] = ImageCache.getImage("/gui/hauptmenue/" + resPath + "/b_erfolge_a.png");
        buttonErfolge = new AnimatedSprite(frames, 20, 270);
        buttonErfolge.setImmutable(true);
        buttonErfolge.setDataID("buttonErfolge");
        buttons.put("buttonErfolge", buttonErfolge);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/hauptmenue/" + resPath + "/b_neu.png");
        frames[1] = ImageCache.getImage("/gui/hauptmenue/" + resPath + "/b_neu_a.png");
        mySpriteNeu = new AnimatedSprite(frames, 20, 300);
        mySpriteNeu.setImmutable(true);
        mySpriteNeu.setDataID("Neu");
        buttons.put("mySpriteNeu", mySpriteNeu);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage(
				 "/gui/hauptmenue/" + resPath + "/b_optionen.png");
        frames[1] = ImageCache.getImage(
				 "/gui/hauptmenue/" + resPath + "/b_optionen_a.png");
        mySpriteOptionen = new AnimatedSprite(frames, 20, 330);
        mySpriteOptionen.setImmutable(true);
        mySpriteOptionen.setDataID("Optionen");
        buttons.put("mySpriteOptionen", mySpriteOptionen);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_laden.png");
        frames[1] = ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_laden_a.png");
        mySpriteLaden = new AnimatedSprite(frames, 20, 360);
        mySpriteLaden.setImmutable(true);
        mySpriteLaden.setDataID("Laden");
        buttons.put("mySpriteLaden", mySpriteLaden);
        
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_speichern.png");
        frames[1] = ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_speichern_a.png");
        // Speichern and Beenden are created without a position. createMainGuiButtons places both,
        // while createStartGuiButtons places Beenden and hides Speichern.
        mySpriteSpeichern = new AnimatedSprite(frames);
        mySpriteSpeichern.setImmutable(true);
        mySpriteSpeichern.setDataID("Speichern");
        buttons.put("mySpriteSpeichern", mySpriteSpeichern);

        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_beenden.png");
        frames[1] = ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_beenden_a.png");
        mySpriteBeenden = new AnimatedSprite(frames);
        mySpriteBeenden.setImmutable(true);
        mySpriteBeenden.setDataID("Beenden");
        buttons.put("mySpriteBeenden", mySpriteBeenden);
        
        // Okay and Cancel use two frames; the option buttons further down add a third _p frame.
        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage("/gui/hauptmenue/b_okay.png");
        frames[1] = ImageCache.getImage("/gui/hauptmenue/b_okay_a.png");
        okay = new AnimatedSprite(frames, 510, 260);
        okay.setImmutable(true);
        okay.setActive(false);
        okay.setDataID("Okay");
        buttons.put("mySpriteOkay", okay);

        frames = new BufferedImage[2];
        frames[0] = ImageCache.getImage(
				"/gui/hauptmenue/b_chancel.png");
        frames[1] = ImageCache.getImage(
				"/gui/hauptmenue/b_chancel_a.png");
        chancel = new AnimatedSprite(frames, 510, 230);
        chancel.setImmutable(true);
        chancel.setDataID("Cancel");
        chancel.setActive(false);
        buttons.put("mySpriteCancel", chancel);

        // The slider bar has a single frame; the knob below has regler-normal, regler-aktiv and
        // regler-pressed as frames 0 to 2.
        frames = new BufferedImage[1];
        frames[0] = ImageCache.getImage(
				"/gui/hauptmenue/reglerleiste.png");
        reglerleiste = new AnimatedSprite(frames, 150, 450);
        reglerleiste.setImmutable(true);
        reglerleiste.setDataID("Reglerleiste");
        reglerleiste.setActive(false);
        buttons.put("mySpriteReglerleiste", reglerleiste);

        frames = new BufferedImage[3];
        frames[0] = ImageCache.getImage(
				"/gui/hauptmenue/regler-normal.png");
        frames[1] = ImageCache.getImage(
				"/gui/hauptmenue/regler-aktiv.png");
        frames[2] = ImageCache.getImage(
				"/gui/hauptmenue/regler-pressed.png");
        regler = new AnimatedSprite(frames, 148, 440);
        regler.setImmutable(true);
        regler.setDataID("Regler");
        regler.setActive(false);
        buttons.put("mySpriteRegler", regler);

        frames = new BufferedImage[3];
        frames[0] = ImageCache.getImage(
				"/gui/hauptmenue/b_chancel.png");
        frames[1] = ImageCache.getImage(
				"/gui/hauptmenue/b_chancel_a.png");
        frames[2] = ImageCache.getImage(
				"/gui/hauptmenue/b_chancel_p.png");
        canOpt = new AnimatedSprite(frames, 470, 490);
        canOpt.setImmutable(true);
        canOpt.setDataID("CancelOpt");
        canOpt.setActive(false);
        buttons.put("mySpriteCancelOpt", canOpt);


        frames = new BufferedImage[3];
        frames[0] = ImageCache.getImage("/gui/hauptmenue/b_okay.png");
        frames[1] = ImageCache.getImage("/gui/hauptmenue/b_okay_a.png");
        frames[2] = ImageCache.getImage("/gui/hauptmenue/b_okay_p.png");
        okOpt = new AnimatedSprite(frames, 440, 490);
        okOpt.setImmutable(true);
        okOpt.setDataID("OkayOpt");
        okOpt.setActive(false);
        buttons.put("mySpriteOkayOpt", okOpt);

        // okayErfolge uses the same three okay images as mySpriteOkayOpt, at 540,490 before any
        // layout moves it.
        frames = new BufferedImage[3];
        frames[0] = ImageCache.getImage("/gui/hauptmenue/b_okay.png");
        frames[1] = ImageCache.getImage("/gui/hauptmenue/b_okay_a.png");
        frames[2] = ImageCache.getImage("/gui/hauptmenue/b_okay_p.png");
        aOkay = new AnimatedSprite(frames, 540, 490);
        aOkay.setImmutable(true);
        aOkay.setDataID("okayErfolge");
        aOkay.setActive(false);
        buttons.put("okayErfolge", aOkay);
        
        // The text, sound and music checkboxes share one image set: frame 0 b-unchecked, frame 1
        // b-active, frame 2 b-checked.
        frames = new BufferedImage[3];
        frames[0] = ImageCache.getImage("/gui/hauptmenue/b-unchecked.png");
        frames[1] = ImageCache.getImage("/gui/hauptmenue/b-active.png");
        frames[2] = ImageCache.getImage("/gui/hauptmenue/b-checked.png");
        textOpt = new AnimatedSprite(frames, 148, 300);
        textOpt.setImmutable(true);
        textOpt.setDataID("TextOpt");
        textOpt.setActive(false);
        buttons.put("mySpriteTextOpt", textOpt);


        frames = new BufferedImage[3];
		frames[0] = ImageCache.getImage(
				"/gui/hauptmenue/b-unchecked.png");
		frames[1] = ImageCache.getImage(
				"/gui/hauptmenue/b-active.png");
		frames[2] = ImageCache.getImage(
				"/gui/hauptmenue/b-checked.png");
		soundOpt = new AnimatedSprite(frames, 148, 340);
		soundOpt.setImmutable(true);
		soundOpt.setDataID("SoundOpt");
		soundOpt.setActive(false);
		buttons.put("mySpriteSoundOpt", soundOpt);


        frames = new BufferedImage[3];
		frames[0] = ImageCache.getImage(
				"/gui/hauptmenue/b-unchecked.png");
		frames[1] = ImageCache.getImage(
				"/gui/hauptmenue/b-active.png");
		frames[2] = ImageCache.getImage(
				"/gui/hauptmenue/b-checked.png");
		musicOpt = new AnimatedSprite(frames, 148, 260);
		musicOpt.setImmutable(true);
		musicOpt.setDataID("MusicOpt");
		musicOpt.setActive(false);
		buttons.put("mySpriteMusicOpt", musicOpt);
		
        
        return buttons;
	}
	
	/**
	 * Start-screen counterparts of the main static sprites, all hidden and immutable. The
	 * achievement background sits at 125,135, which is 100 pixels left of and 100 below the main
	 * 225,35, the same shift as the start achievement grid. The _i labels for achievements,
	 * options and load sit at x 20, y 270, 330 and 360, the spots of the matching start buttons.
	 * An options window at 120,230 and the infoleiste380 bar at 125,200 complete the set.
	 */
	private static void createStartElements(String resPath) {
		
		startElements = new HashMap<String, Sprite>(8);
		
		Sprite sprite = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/bgErfolge.png"), 
				125, 135);
		sprite.setDataID("bgErfolge");
		sprite.setImmutable(true);
		sprite.setActive(false);
		startElements.put("bgErfolge", sprite);

		sprite = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_erfolge_i.png"), 
				20, 270);
		sprite.setDataID("labelErfolge");
		sprite.setImmutable(true);
		sprite.setActive(false);
		startElements.put("labelErfolge", sprite);
		
		
        sprite = new Sprite(ImageCache.getImage("/gui/hauptmenue/bg-optionsmenu.png"),
                    120, 230);
        sprite.setImmutable(true);
        sprite.setDataID("mySpriteOptionsfenster");
        sprite.setActive(false);
        startElements.put("mySpriteOptionsfenster", sprite);

        sprite = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_optionen_i.png"),
				20, 330);
        sprite.setDataID("OptionLabel");
        sprite.setImmutable(true);
        sprite.setActive(false);
        startElements.put("mySpriteOptionsLabel", sprite);

        sprite = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/" + resPath + "/b_laden_i.png"),
				20, 360);
        sprite.setDataID("LoadLabel");
        sprite.setImmutable(true);
        sprite.setActive(false);
        startElements.put("mySpriteLoadLabel", sprite);

        sprite = new Sprite(ImageCache.getImage(
				"/gui/hauptmenue/infoleiste380.png"),
				125, 200);
        sprite.setImmutable(true);
        sprite.setDataID("Infoleiste");
        sprite.setActive(false);
        startElements.put("mySpriteInfoleiste", sprite);
		
	}
	
	/**
	 * Builds the HARVEY control set inside a single try, like createEdnaGui: a failed load prints
	 * the trace and leaves harveyGui non-null with only the entries put before the failure. The
	 * cursor image path is built from EdnaMain.LANGUAGE and the ednajung folder.
	 */
	private static void createHarveyGui(String resPath) {
		
		harveyGui = new HashMap<String, AnimatedSprite>(8);
		
		try {
		
			// A one-frame cursor sprite with no position, hidden and immutable.
			AnimatedSprite a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader
							.getImage("/gui/ednajung/" + EdnaMain.LANGUAGE + "/b_ansehen.png",
							false),
					});
	
			a.setImmutable(true);
			a.setActive(false);
			harveyGui.put("myTopicCursorSprite", a);
	
			// Topic bar at 0,551 with the plain image as frame 0 and the _i image as frame 1; it
			// is neither hidden nor made immutable.
			a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/harvey/topicleiste.png",
							false),
					VisualLoader.getImage("/gui/harvey/topicleiste_i.png",
							false),
							 }, 0, 551);
			a.setDataID("Topicleiste");
			harveyGui.put("mySpriteTopicLeiste", a);
	
			// Four frames: plain, _a and _p, then the _i image at index 3.
			a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/harvey/b_zuedna.png",
							false),
					VisualLoader.getImage("/gui/harvey/b_zuedna_a.png",
							false),
					VisualLoader.getImage("/gui/harvey/b_zuedna_p.png",
							false),
	
					VisualLoader.getImage("/gui/harvey/b_zuedna_i.png",
							false) }, 698, 534);
			a.setDataID(EdnaMain.m.getString("TO_EDNA"));
			a.setImmutable(true);
			harveyGui.put("mySpriteZuEdna", a);
	
			// A separate one-frame sprite at the same spot, 698,534, showing only the _i image
			// with an empty data id. Neither it nor mySpriteZuEdna is hidden here.
			a = new AnimatedSprite(new BufferedImage[] {
					
					VisualLoader.getImage("/gui/harvey/b_zuedna_i.png",
							false) }, 698, 534);
	
			a.setDataID("");
			a.setImmutable(true);
			harveyGui.put("mySpriteZuEdnaInactive", a);
	
			// Edna's inventory panel at 630,0, hidden and immutable, with the plain image as frame
			// 0 and the _i image as frame 1.
			a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/harvey/ednasinventar.png",
							false),
					VisualLoader.getImage("/gui/harvey/ednasinventar_i.png",
							false) }, 630, 0);
	
			a.setDataID("EdnasInventar");
			a.setActive(false);
			a.setImmutable(true);
			harveyGui.put("mySpriteEdnasInventar", a);
		
		} catch (EdnaImageLoadException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Builds the EDNAGIRL control set from the /gui/ednajung/<path> folder: four verb buttons at y
	 * 565 with the same x order and data id lookups as createEdnaGui, an item bar at 398,551 and a
	 * zuharvey button at 698,525. Failure handling matches the other VisualLoader builders.
	 */
	private static void createEdnaGirlGui(String path) {
		
		ednaGirlGui = new HashMap<String, AnimatedSprite>(8);
		
		try {
		
			AnimatedSprite a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_ansehen.png",
							false),
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_ansehen_a.png",
							false),
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_ansehen_p.png",
							false) }, 0, 565);
			a.setDataID(EdnaMain.m.getString("LOOK_AT"));
			ednaGirlGui.put("mySpriteAnsehen", a);
			
			a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_nehmen.png",
							false),
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_nehmen_a.png",
							false),
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_nehmen_p.png",
							false) }, 100, 565);
			a.setDataID(EdnaMain.m.getString("PICK_UP"));
			ednaGirlGui.put("mySpriteNehmen", a);
			
			a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_reden.png",
							false),
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_reden_a.png",
							false),
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_reden_p.png",
							false) }, 200, 565);
			a.setDataID(EdnaMain.m.getString("TALK_TO"));
			ednaGirlGui.put("mySpriteReden", a);
			
			a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_benutzen.png",
							false),
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_benutzen_a.png",
							false),
					VisualLoader.getImage(
							"/gui/ednajung/" + path + "/b_benutzen_p.png",
							false) }, 300, 565);
			a.setDataID(EdnaMain.m.getString("USE"));
			ednaGirlGui.put("mySpriteBenutzen", a);
			
			// One-frame item bar that carries the data id Inventar, the same string Edna's
			// inventory sprite uses.
			a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/ednajung/itemleiste.png",
							false) }, 398, 551);
	
			a.setDataID("Inventar");
			ednaGirlGui.put("mySpriteItemLeiste", a);
			
			a = new AnimatedSprite(new BufferedImage[] {
					VisualLoader.getImage("/gui/ednajung/b_zuharvey.png",
							false),
					VisualLoader.getImage("/gui/ednajung/b_zuharvey_a.png",
							false),
					VisualLoader.getImage("/gui/ednajung/b_zuharvey_p.png",
							false) }, 698, 525);
			
			// This is the only sprite in the EDNAGIRL set made immutable, and it is the only one
			// set active explicitly.
			a.setDataID(EdnaMain.m.getString("TO_HARVEY"));
			a.setImmutable(true);
			a.setActive(true);
			ednaGirlGui.put("mySpriteZuHarvey", a);
		} catch (EdnaImageLoadException e) {
			// ednaGirlGui is already non-null at this point, so getVisual(EDNAGIRL) returns
			// whatever was built before the failure and never rebuilds it.
			e.printStackTrace();
		}

	}

}
